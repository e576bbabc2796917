/*
 * Event holding intermediate recognized text from the speech engine; dispatch requires an
 * AsrFeature listener and calls visitAsrPartialResult.
 */
package app.statemachine;

import asr.engine.AsrFeature;

/**
 * Generated when the ASR engine returns an intermediate result (non-final)
 */
public class AsrPartialResultEvent extends StateEvent {

  public interface Visitor extends StateEventListener {
  }

  public String text;

  public AsrPartialResultEvent(String text, boolean isFinal) {
    // The event name is the class's simple name, AsrPartialResultEvent.
    super(AsrPartialResultEvent.class.getSimpleName());
    this.text = text;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((AsrFeature) visitor).visitAsrPartialResult(this);
  }
}
