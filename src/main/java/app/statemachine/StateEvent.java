package app.statemachine;

import app.assistant.fsm.engine.model.Event;

public abstract class StateEvent extends Event {
  public StateEvent() {
  }

  public StateEvent(String eventName) {
    super(eventName);
  }

  /**
   * DispatchTask and DispatchCallback call this to hand the event to a listener.
   */
  public abstract void dispatch(StateEventListener callback);

  public interface StateEventListener extends ClientCallback {
  }
}
