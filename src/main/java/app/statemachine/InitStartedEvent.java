/*
 * Event for the start of initialization; its name string is InitStartEvent, and dispatch sends an
 * init-started analytics event carrying only the reporter's base properties.
 */
package app.statemachine;

import app.analytics.dispatch.AnalyticsReporter;
import app.analytics.dispatch.EventType;

import java.util.Map;

/**
 * Generated when initialization starts
 */
public class InitStartedEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

  }

  public InitStartedEvent() {
    super("InitStartEvent");
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    AnalyticsReporter reporter = (AnalyticsReporter) visitor;
    Map<String, String> attributes = reporter.buildEventProperties();
    reporter.dispatchEvent(EventType.INIT_STARTED, attributes);
  }
}
