/*
 * Bundles two states, a listener and an event into a Runnable. Running it calls the first state's
 * onExit, passing the listener, the second state and the event. Arguments must be this package's
 * State and StateEvent.
 */
package app.statemachine;

import org.jeasy.states.api.Event;

public final class ExitTask implements Runnable {
  public final Event event;
  public final org.jeasy.states.api.State state;
  public final State.StateListener listener;
  public final org.jeasy.states.api.State target;

  public ExitTask(ClientStateMachine machine, org.jeasy.states.api.State sourceState, State.StateListener stateListener, org.jeasy.states.api.State targetState, Event evt) {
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
