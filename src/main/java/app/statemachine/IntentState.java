package app.statemachine;

import app.outcome.Outcome;
import app.voice.api.Entity;
import app.voice.api.Intent2;

import java.io.Serializable;
import java.util.Locale;

/**
 * Shared state information for an intent recognized by the application
 */
public final class IntentState implements Serializable {

  /**
   * Constant names are sent as analytics values, e.g. "session_state", so renaming one changes
   * reported data.
   */
  public enum Stage {

    DISABLED,
    //识别中
    INTENT_RECOGNITION,
    ENTITY_RECOGNITION,
    //未识别用户意图
    INTENT_UNRECOGNIZED,
    INTENT_COMPLETED,
    INTENT_COMPLETED_CACHED,
    INTENT_PARTIAL,
    INTENT_ERROR,
    RAW_INPUT
  }

  /**
   * Mapped intent
   */
  public Intent2 interpretation;

  /**
   * Mapped entity for the intent
   */
  public Entity entity;

  /**
   * Translated utterance
   */
  public String translatedText;

  /**
   * User utterance
   */
  public String utterance;

  /**
   * Session stage (approximate)
   */
  public Stage stage;

  /**
   * Raw locale
   */
  public Locale locale;

  /**
   * The argument order differs from the field order: stage, then translated text, intent, entity,
   * utterance and locale.
   */
  public IntentState(Stage stage, String tl, Intent2 i, Entity e, String utt, Locale l, Outcome out, byte reserved) {
    this.interpretation = i;
    this.entity = e;
    this.translatedText = tl;
    this.utterance = utt;
    this.stage = stage;
    this.locale = l;
  }

  public IntentState(Stage stage, String tl, Intent2 i, Entity e, String utt, Locale l, Outcome out) {
    this(stage, tl, i, e, utt, l, out, (byte) 0);
  }
}
