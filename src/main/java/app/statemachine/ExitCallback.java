package app.statemachine;

import app.assistant.fsm.engine.model.Event;
import app.assistant.fsm.engine.model.StateBase;

/**
 * Runnable that calls onExit on the stored state with the stored listener, the other state and the
 * event. The casts need State and StateEvent instances.
 */
public final class ExitCallback implements Runnable {
  public final Event event;
  public final StateBase state;
  public final State.StateListener listener;
  public final StateBase target;

  public ExitCallback(ClientStateMachine machine, StateBase sourceState, State.StateListener stateListener, StateBase targetState, Event evt) {
    state = sourceState;
    listener = stateListener;
    target = targetState;
    event = evt;
  }

  @Override
  public final void run() {
    ((State) state).onExit(listener, (State) target, (StateEvent) event);
  }
}
