/*
 * Holds a state event and a listener as a Runnable. When run, it calls the event's dispatch with
 * that listener.
 */
package app.statemachine;

public final class DispatchTask implements Runnable {
  public final StateEvent.StateEventListener listener;
  public final StateEvent event;

  public DispatchTask(ClientStateMachine machine, StateEvent evt, StateEvent.StateEventListener callback) {
    event = evt;
    listener = callback;
  }

  @Override
  public final void run() {
    event.dispatch(listener);
  }
}
