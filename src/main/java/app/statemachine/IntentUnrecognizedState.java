/*
 * Defines the IntentUnrecognized state. Entering it forwards the entry to the listener as an
 * IntentUnrecognizedListener, together with the other state and the event; leaving it does
 * nothing.
 */
package app.statemachine;

public class IntentUnrecognizedState extends State {
  public IntentUnrecognizedState() {
    super("IntentUnrecognized");
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((IntentUnrecognizedListener) callback).onEnter(this, state, event);
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
  }

  public interface IntentUnrecognizedListener extends StateListener {
    void onEnter(IntentUnrecognizedState state, State state2, StateEvent event);
  }
}
