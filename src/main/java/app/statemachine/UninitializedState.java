/*
 * Defines the Uninitialized state. Entering it forwards the entry to the listener as an
 * UninitializedListener, together with the other state and the event; leaving it does nothing.
 */
package app.statemachine;

public class UninitializedState extends State {
  public UninitializedState() {
    super("Uninitialized");
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((UninitializedListener) callback).onEnter(this, state, event);
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
  }

  public interface UninitializedListener extends StateListener {
    void onEnter(UninitializedState state, State state2, StateEvent event);
  }
}
