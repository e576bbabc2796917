/*
 * Event carrying a name, value and source for analytics; dispatch requires an AnalyticsReporter
 * listener and hands the event to its onApiTrack.
 */
package app.statemachine;

import app.analytics.dispatch.AnalyticsReporter;

import java.util.Map;

/**
 * Carries a named value and its source to the analytics reporter
 */
public class PayloadEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

  }

  public String name;
  public String value;
  public String source;
  public Map<String, String> attributes;

  public PayloadEvent(String name, String value, String source) {
    super(PayloadEvent.class.getSimpleName());
    this.name = name;
    this.value = value;
    this.source = source;
    // attributes starts as null, so readers must check it before use.
    this.attributes = null;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((AnalyticsReporter) visitor).onApiTrack(this);
  }
}
