/*
 * Event for a user timeout holding the intent state; dispatch reports the state's stage name to
 * analytics as session_state in a user-timeout event.
 */
package app.statemachine;

import app.analytics.dispatch.AnalyticsReporter;
import app.analytics.dispatch.EventType;

import java.util.Map;

/**
 * Generated when the user times out
 */
public class UserTimeoutEvent extends StateEvent implements IntentAware {

    public interface Visitor extends StateEventListener {

    }

    public IntentState intentState;

    public UserTimeoutEvent(IntentState intentState) {
        super("UserTimeout");
        this.intentState = intentState;
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        AnalyticsReporter reporter = (AnalyticsReporter) visitor;
        Map<String, String> attributes = reporter.buildEventProperties();
        // Requires a non-null intentState with a non-null stage, since either null throws
        // NullPointerException; the value is the enum constant's name, such as INTENT_PARTIAL.
        attributes.put("session_state", intentState.stage.name());
        reporter.dispatchEvent(EventType.USER_TIMEOUT, attributes);
    }

    @Override
    public final IntentState getIntentState() {
        return this.intentState;
    }
}
