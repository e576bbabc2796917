/*
 * Defines a state whose name is its own class's simple name, "SelfNamedState". Entering it
 * forwards the entry to the listener as a SelfNamedListener; leaving it does nothing.
 */
package app.statemachine;

public class SelfNamedState extends State {
  public SelfNamedState() {
    super(SelfNamedState.class.getSimpleName());
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((SelfNamedListener) callback).onEnter(this, state, event);
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
  }

  public interface SelfNamedListener extends StateListener {
    void onEnter(SelfNamedState state, State state2, StateEvent event);
  }
}
