/*
 * Event wrapping an error report; dispatch turns it into a client-error analytics event with
 * source, reason and stack trace attributes added to the reporter's base properties.
 */
package app.statemachine;

import android.util.Log;

import app.analytics.dispatch.AnalyticsReporter;
import app.analytics.dispatch.EventType;
import app.util.core.ErrorReport;

import java.util.Map;

/**
 * Generated when a client error is produced
 */
public class ClientErrorEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

  }

  public ErrorReport error;

  public ClientErrorEvent(ErrorReport errorReport) {
    super(ClientErrorEvent.class.getSimpleName());
    this.error = errorReport;
  }


  @Override
  public final void dispatch(StateEventListener visitor) {
    AnalyticsReporter reporter = (AnalyticsReporter) visitor;
    Map<String, String> attributes = reporter.buildEventProperties();
    attributes.put("source", this.error.source);
    // reason is the report's toString() text.
    attributes.put("reason", this.error.toString());
    // Errors with no exception report the trace as "NA", so the stack_trace key is always present.
    String trace = "NA";
    if (this.error.exception != null) {
      trace = Log.getStackTraceString(this.error.exception);
    }
    attributes.put("stack_trace", trace);
    reporter.dispatchEvent(EventType.CLIENT_ERROR, attributes);
  }
}
