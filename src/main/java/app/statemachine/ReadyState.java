/*
 * Defines the Ready state. Entering it forwards the entry to the listener as a ReadyListener,
 * together with the other state and the event; leaving it does nothing.
 */
package app.statemachine;

public class ReadyState extends State {
  public ReadyState() {
    super("Ready");
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((ReadyListener) callback).onEnter(this, state, event);
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
  }

  public interface ReadyListener extends StateListener {
    void onEnter(ReadyState state, State state2, StateEvent event);
  }
}
