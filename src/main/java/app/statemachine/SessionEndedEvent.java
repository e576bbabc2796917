/*
 * Event for the end of a user session that reports its duration; dispatch adds the duration to the
 * reporter's base properties and sends a session-end analytics event.
 */
package app.statemachine;

import app.analytics.dispatch.AnalyticsReporter;
import app.analytics.dispatch.EventType;

import java.util.Map;

/**
 * Generated when the user session ends; reports the session duration
 */
public class SessionEndedEvent extends StateEvent {

  public interface Visitor extends StateEventListener {
  }

  public long durationMillis;

  public SessionEndedEvent(long duration) {
    // named after ContextUpdatedEvent
    super(ContextUpdatedEvent.class.getSimpleName());
    this.durationMillis = duration;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    AnalyticsReporter reporter = (AnalyticsReporter) visitor;
    Map<String, String> attributes = reporter.buildEventProperties();
    // Sent as the plain decimal value of durationMillis, for example 1500 becomes "1500".
    attributes.put("duration",
        String.valueOf(durationMillis));
    reporter.dispatchEvent(EventType.USER_SESSION_END, attributes);
  }
}
