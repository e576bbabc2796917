/*
 * Event for a recognized intent that carries a config snapshot; dispatch passes it to the nested
 * Visitor's visitIntentSuccess, failing with ClassCastException for other listeners.
 */
package app.statemachine;

import app.net.response.ConfigSnapshot;

/**
 * Generated when an intent is successfully recognized; carries the config snapshot
 */
public class IntentSuccessEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

    void visitIntentSuccess(IntentSuccessEvent ev);
  }

  public ConfigSnapshot snapshot;

  public IntentSuccessEvent(ConfigSnapshot cs) {
    super(IntentSuccessEvent.class.getSimpleName());
    snapshot = cs;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitIntentSuccess(this);
  }
}
