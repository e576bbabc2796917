package app.statemachine;

/**
 * Generated when an intent is only partially resolved and more information is required from the user.
 */
public class IntentPartialEvent extends StateEvent implements IntentAware {

  public interface Visitor extends StateEventListener {

    /**
     * The visitor receives the event and reads the partial state to ask the user for more.
     */
    void visitIntentPartial(IntentPartialEvent ev);
  }

  public IntentState state;

  public IntentPartialEvent(IntentState state) {
    super("IntentPartial");
    this.state = state;
  }

  @Override
  public final IntentState getIntentState() {
    return this.state;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitIntentPartial(this);
  }
}
