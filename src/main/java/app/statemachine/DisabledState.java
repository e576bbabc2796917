/*
 * Defines the Disabled state. Entering it forwards the entry to the listener as a
 * DisabledStateListener, and leaving it does nothing.
 */
package app.statemachine;

public class DisabledState extends State {
  public DisabledState() {
    super("Disabled");
  }

  /**
   * The listener passed in must implement DisabledStateListener, or the cast throws
   * ClassCastException.
   */
  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((DisabledStateListener) callback).onEnter(this, state, event);
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
  }

  public interface DisabledStateListener extends StateListener {
    void onEnter(DisabledState state, State state2, StateEvent event);
  }
}
