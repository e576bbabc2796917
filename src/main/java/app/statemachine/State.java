/*
 * Serves as the base for this package's states. Each one passes a name to the library State and
 * implements onEnter and onExit, which take a listener, the other state and the triggering event.
 */
package app.statemachine;

public abstract class State extends org.jeasy.states.api.State {
  public State(String name) {
    super(name);
  }

  public abstract void onEnter(StateListener callback, State state, StateEvent event);

  public abstract void onExit(StateListener callback, State state, StateEvent event);

  public interface StateListener extends Callback {
  }
}
