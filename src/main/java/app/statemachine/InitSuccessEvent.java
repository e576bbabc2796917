/*
 * Event for a successful initialization, holding the config snapshot and the init params; dispatch
 * forwards it to the nested Visitor's visitInitSuccess.
 */
package app.statemachine;

import app.help.Types;
import app.init.InitParams;
import app.net.response.ConfigSnapshot;

/**
 * Generated when initialization succeeds
 */
public class InitSuccessEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

    void visitInitSuccess(InitSuccessEvent ev);
  }

  public ConfigSnapshot config;

  /**
   * Set from the constructor's InitParams argument.
   */
  public InitParams engine;

  public InitSuccessEvent(ConfigSnapshot configSnapshot, Types types, InitParams params) {
    super("InitSuccess");
    this.config = configSnapshot;
    this.engine = params;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitInitSuccess(this);
  }

}
