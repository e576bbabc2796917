/*
 * Event carrying per-locale sets of speech recognition hint strings; dispatch casts the listener
 * to AsrFeature and passes itself to visitAsrHintsAvailable.
 */
package app.statemachine;

import asr.engine.AsrFeature;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Generated when speech recognition hints per locale are available
 */
public class AsrHintsAvailableEvent extends StateEvent {

  public interface Visitor extends StateEventListener {
  }

  public Map<Locale, Set<String>> hints;

  public AsrHintsAvailableEvent(Map<Locale, Set<String>> m) {
    super("ASRHintsAvailable");
    // Keeps the caller's map reference, so later changes to that map show through the event.
    hints = m;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((AsrFeature) visitor).visitAsrHintsAvailable(this);
  }
}
