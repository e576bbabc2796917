package app.statemachine;

import org.jeasy.states.api.AbstractEvent;

/**
 * Serves as the base for events on the machine. It adds to the library's AbstractEvent an abstract
 * dispatch method that delivers the event to a listener.
 */
public abstract class StateEvent extends AbstractEvent {
  public StateEvent() {
  }

  public StateEvent(String eventName) {
    super(eventName);
  }

  public abstract void dispatch(StateEventListener callback);

  public interface StateEventListener extends Callback {
  }
}
