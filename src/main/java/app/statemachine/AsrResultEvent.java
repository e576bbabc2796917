package app.statemachine;

import asr.engine.AsrFeature;

/**
 * Generated when the ASR engine returns a final result
 */
public class AsrResultEvent extends StateEvent {

  public interface Visitor extends StateEventListener {
  }

  /**
   * The final recognized text.
   */
  public String text;

  public AsrResultEvent(String s) {
    super(AsrResultEvent.class.getSimpleName());
    this.text = s;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((AsrFeature) visitor).visitAsrResult(this);
  }
}
