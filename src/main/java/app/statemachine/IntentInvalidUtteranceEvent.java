/*
 * Event for an utterance with an unrecognized intent; dispatch reports it to analytics with
 * latency, utterance, intent key and language, plus either a user-handled marker or a persisted
 * failure count chosen by handled.
 */
package app.statemachine;

import android.content.SharedPreferences;

import app.analytics.dispatch.AnalyticsReporter;
import app.analytics.dispatch.EventType;
import e.a.a.runtime.PreferenceStore;
import app.voice.api.Intent2;
import app.util.core.LocaleUtil;
import app.util.core.TimingRegistry;

import java.util.Map;

/**
 * Generated when a user utterance is recognized as having an invalid or unrecognized intent.
 */
public class IntentInvalidUtteranceEvent extends StateEvent implements IntentAware {

  public interface Visitor extends StateEventListener {

  }

  public IntentState state;
  /**
   * Selects between the two branches of dispatch: a user-handled intent name, or the unrecognized
   * name plus an incremented failure count.
   */
  public boolean handled;

  public IntentInvalidUtteranceEvent(IntentState state, boolean handled) {
    super(IntentInvalidUtteranceEvent.class.getSimpleName());
    this.state = state;
    this.handled = handled;
  }

  @Override
  public final IntentState getIntentState() {
    return this.state;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    AnalyticsReporter reporter = (AnalyticsReporter) visitor;
    Map<String, String> attributes = reporter.buildEventProperties();
    attributes.put("latency", String.valueOf(TimingRegistry.elapsedSince("nlp_latency")));
    if (handled) {
      attributes.put("intent_name",
          "__USER_HANDLED_UNRECOGNIZED__");
      if (this.state != null) {
        attributes.put("intent_utterance",
            this.state.utterance);
      }
    } else {
      attributes.put("intent_name",
          "__UNRECOGNIZED__");
      // 将 countKey 的 int 值从 PreferenceStore 中取出来，加一后写回。
      PreferenceStore store = PreferenceStore.getInstance();
      // Counted only for unhandled utterances; the persisted value starts at 1 when the key is
      // missing and rises by one per such dispatch.
      String countKey = "failed_intent_count";
      int count = store.prefs.getInt(countKey, 0) + 1;
      SharedPreferences.Editor editor = store.prefs.edit();
      editor.putInt(countKey, count);
      editor.apply();
      attributes.put("count", String.valueOf(count));
    }
    // State may be null here; a missing utterance is reported as "NA".
    String utterance = this.state != null ? this.state.utterance : null;
    // This put replaces any intent_utterance added in the handled branch, so the final value is
    // the utterance or NA.
    if (utterance != null) {
      attributes.put("intent_utterance", utterance);
    } else {
      attributes.put("intent_utterance",
          "NA");
    }
    String translatedUtterance = "NA";
    // Filled from the interpretation's intent key; stays NA when there is no state or no
    // interpretation.
    if (this.state != null && this.state.interpretation != null) {
      Intent2 intent = this.state.interpretation;
      translatedUtterance = intent.getIntentKey();
    }
    attributes
        .put("intent_translated_utterance",
            translatedUtterance);
    // language is the state's locale key, or NA when state is null.
    attributes.put("language",
        this.state != null ? LocaleUtil.localeKey(this.state.locale) : "NA");
    reporter.dispatchEvent(EventType.INTENT_INVALID_UTTERANCE, attributes);
  }
}
