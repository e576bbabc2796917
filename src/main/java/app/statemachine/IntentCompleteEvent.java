/*
 * Event for a completed intent that carries the intent state; dispatch requires the nested Visitor
 * and calls visitIntentComplete, and getIntentState returns the stored state.
 */
package app.statemachine;

/**
 * Generated when an intent is complete
 */
public class IntentCompleteEvent extends StateEvent implements IntentAware {

  public interface Visitor extends StateEventListener {

    void visitIntentComplete(IntentCompleteEvent ev);
  }

  public IntentState state;

  public IntentCompleteEvent(IntentState state) {
    super("IntentComplete");
    this.state = state;
  }

  @Override
  public final IntentState getIntentState() {
    return this.state;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitIntentComplete(this);
  }
}
