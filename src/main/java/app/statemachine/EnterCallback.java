/*
 * Packs two states, a listener and an event into a Runnable. When run, it calls onEnter on the
 * first state with the listener, the second state and the event. The casts in run() require this
 * package's State and StateEvent types.
 */
package app.statemachine;

import org.jeasy.states.api.Event;

public final class EnterCallback implements Runnable {
  public final Event event;
  public final org.jeasy.states.api.State state;
  public final State.StateListener listener;
  public final org.jeasy.states.api.State target;

  public EnterCallback(ClientStateMachine machine, org.jeasy.states.api.State sourceState, State.StateListener stateListener, org.jeasy.states.api.State targetState, Event evt) {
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
