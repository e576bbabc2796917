package app.speech.overlay;

import app.util.core.LocaleUtil;

/**
 * Shows a random suggested phrase under a label for the locale, then posts the ticker again.
 */
public final class NuxHintRunnable implements Runnable {
  public final VoiceOverlay overlay;

  @Override
  public final void run() {
    final String phrase = VoiceOverlay.randomPhrase(overlay);
    // Returning here skips the postDelayed below, so no further tick is scheduled.
    if (phrase == null || phrase.length() == 0) {
      // No phrase to suggest
      return;
    }
    
    
    switch (LocaleUtil.localeKey(VoiceOverlay.localeOf(overlay))) {
      case "en-US":
      case "en-IN":
        VoiceOverlay.setStatus(overlay, "TRY SAYING", phrase);
        break;
      case "hi-IN":
        VoiceOverlay.setStatus(overlay, "कहिये", phrase);
        break;
      case "ta-IN":
        VoiceOverlay.setStatus(overlay, "சொல்", phrase);
        break;
      case "kn-IN":
        VoiceOverlay.setStatus(overlay, "ಹೇಳಿ", phrase);
        break;
      default:
        VoiceOverlay.setStatus(overlay, "Unknown", phrase);
    }
    // Posts the ticker to run again after 5000 ms, which is 5 seconds.
    VoiceOverlay.handlerOf(overlay).postDelayed(VoiceOverlay.tickerOf(overlay), 5000);
  }

  public NuxHintRunnable(VoiceOverlay voiceOverlay) {
    overlay = voiceOverlay;
  }
}
