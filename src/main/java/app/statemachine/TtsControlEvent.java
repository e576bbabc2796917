/*
 * Event carrying one TTS command: mute, unmute, or enabling or disabling cloud TTS; dispatch
 * passes it to the nested Visitor's visitTtsControl.
 */
package app.statemachine;

/**
 * Generated to globally control the device TTS, if it is enabled
 */
public class TtsControlEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

    void visitTtsControl(TtsControlEvent ev);
  }

  public enum Command {
    MUTE,
    UNMUTE,
    ENABLE_CLOUD_TTS,
    DISABLE_CLOUD_TTS
  }

  public Command command;

  public TtsControlEvent(Command c) {
    // Named after the class, TtsControlEvent.
    super(TtsControlEvent.class.getSimpleName());
    this.command = c;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitTtsControl(this);
  }
}
