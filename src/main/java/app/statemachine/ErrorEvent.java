/*
 * Error event holding a config snapshot; dispatch calls the nested Visitor's argument-free
 * visitError, so the listener receives no reference to this event or its snapshot.
 */
package app.statemachine;

import app.net.response.ConfigSnapshot;

/**
 * Error event carrying a config snapshot
 */
public class ErrorEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

    void visitError();
  }

  public ConfigSnapshot snapshot;

  public ErrorEvent(ConfigSnapshot snapshot) {
    super(ErrorEvent.class.getSimpleName());
    this.snapshot = snapshot;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitError();
  }
}
