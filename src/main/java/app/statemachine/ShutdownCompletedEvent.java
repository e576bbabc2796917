/*
 * Final event class marking completed shutdown; its dispatch is empty, so no listener is called.
 */
package app.statemachine;

/**
 * Generated when shutdown completes
 */
public final class ShutdownCompletedEvent extends StateEvent {

  public ShutdownCompletedEvent() {
    super("ShutdownCompleted");
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
  }
}
