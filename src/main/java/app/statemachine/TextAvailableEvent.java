/*
 * Event carrying recognized text with its intent state; dispatch casts the listener to
 * AnalyticsReporter and calls onUtteranceText, so the nested Visitor interface is not what
 * receives it.
 */
package app.statemachine;

import app.analytics.dispatch.AnalyticsReporter;

/**
 * Generated when text is available
 */
public class TextAvailableEvent extends StateEvent implements IntentAware {

  public String text;
  public IntentState state;

  public TextAvailableEvent(String text, IntentState state) {
    super("TextAvailable");
    this.text = text;
    this.state = state;
  }

  @Override
  public final IntentState getIntentState() {
    return this.state;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((AnalyticsReporter) visitor).onUtteranceText(this);
  }

  /**
   * Visitor interface for processing text events
   */
  public interface Visitor extends StateEventListener {

  }
}
