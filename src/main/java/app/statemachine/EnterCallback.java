package app.statemachine;

import app.assistant.fsm.engine.model.Event;
import app.assistant.fsm.engine.model.StateBase;

/**
 * Runnable that calls onEnter on the stored state with the stored listener, the other state and
 * the event. Both casts need State and StateEvent instances.
 */
public final class EnterCallback implements Runnable {
  public final Event event;
  public final StateBase state;
  public final State.StateListener listener;
  public final StateBase target;

  public EnterCallback(ClientStateMachine machine, StateBase sourceState, State.StateListener stateListener, StateBase targetState, Event evt) {
    state = sourceState;
    listener = stateListener;
    target = targetState;
    event = evt;
  }

  @Override
  public final void run() {
    ((State) state).onEnter(listener, (State) target, (StateEvent) event);
  }
}
