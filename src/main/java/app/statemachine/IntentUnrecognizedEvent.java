/*
 * Event for an unrecognized intent that exposes its intent state through getIntentState; its
 * dispatch body is empty, so listeners are not called.
 */
package app.statemachine;

/**
 * Generated when the intent is not recognized.
 */
public class IntentUnrecognizedEvent extends StateEvent implements IntentAware {

  public IntentState state;

  public IntentUnrecognizedEvent(IntentState state) {
    super("IntentUnrecognized");
    this.state = state;
  }

  @Override
  public final IntentState getIntentState() {
    return this.state;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {

  }
}
