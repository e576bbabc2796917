/*
 * Event with non-final text and the intent state; dispatch casts the listener to the help
 * presenter and calls visitPartialText, so listeners of other types throw ClassCastException.
 */
package app.statemachine;

import app.slang.ui.HelpPresenter;

/**
 * Generated when partial (non-final) text is available
 */
public class PartialTextEvent extends StateEvent implements IntentAware {

  public interface Visitor extends StateEventListener {

  }

  public String text;
  public IntentState state;

  public PartialTextEvent(String text, IntentState state) {
    super("PartialTextAvailable");
    this.text = text;
    this.state = state;
  }

  @Override
  public final IntentState getIntentState() {
    return this.state;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((HelpPresenter) visitor).visitPartialText(this);
  }
}
