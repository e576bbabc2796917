package app.statemachine;

import app.assistant.fsm.engine.model.StateBase;

public abstract class State extends StateBase {
  public State(String name) {
    super(name);
  }

  /**
   * Called with a listener, the other state of the transition, and the triggering event.
   */
  public abstract void onEnter(StateListener callback, State state, StateEvent event);

  public abstract void onExit(StateListener callback, State state, StateEvent event);

  public interface StateListener extends ClientCallback {
  }
}
