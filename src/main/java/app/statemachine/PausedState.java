/*
 * Defines the Paused state. Entering it forwards the entry to the listener as a PausedListener,
 * together with the other state and the event; leaving it does nothing.
 */
package app.statemachine;

public class PausedState extends State {
  public PausedState() {
    super("Paused");
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((PausedListener) callback).onEnter(this, state, event);
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
  }

  public interface PausedListener extends StateListener {
    void onEnter(PausedState state, State state2, StateEvent event);
  }
}
