/*
 * Event for a failed remote configuration load; dispatch adds the error report's toString() as
 * reason to the reporter's base properties and sends a remote-config-failure analytics event.
 */
package app.statemachine;

import app.analytics.dispatch.AnalyticsReporter;
import app.analytics.dispatch.EventType;
import app.util.core.ErrorReport;

import java.util.Map;

/**
 * Generated when the remote configuration fails to load
 */
public class RemoteConfigFailureEvent extends StateEvent {

    public interface Visitor extends StateEventListener {

    }

    public ErrorReport error;

    public RemoteConfigFailureEvent(ErrorReport error) {
        super("RemoteConfigFailure");
        this.error = error;
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        AnalyticsReporter reporter = (AnalyticsReporter) visitor;
        Map<String, String> attributes = reporter.buildEventProperties();
        // error is dereferenced unconditionally, so the event must be built with a non-null
        // report.
        attributes.put("reason", this.error.toString());
        reporter.dispatchEvent(EventType.REMOTE_CONFIG_FAILURE, attributes);
    }
}
