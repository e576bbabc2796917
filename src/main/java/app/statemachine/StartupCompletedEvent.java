/*
 * Event for completed startup that carries the SDK config; dispatch passes it to the nested
 * Visitor's visitStartupCompleted, so the listener must implement that interface.
 */
package app.statemachine;

import app.voice.api.SdkConfig;

/**
 * Generated when startup completes
 */
public class StartupCompletedEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

    void visitStartupCompleted(StartupCompletedEvent ev);
  }

  public SdkConfig config;

  public StartupCompletedEvent(SdkConfig config) {
    super("StartupCompleted");
    this.config = config;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitStartupCompleted(this);
  }
}
