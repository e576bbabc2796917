/*
 * Shows a random example phrase in the overlay status under a heading chosen by locale, then
 * reposts the overlay's ticker on its handler five seconds later.
 */
package app.speech.overlay;

import app.util.core.LocaleUtil;

public final class NuxHintRunnable implements Runnable {
  public final SpeechOverlay overlay;

  @Override
  public final void run() {
    final String phrase = SpeechOverlay.randomPhrase(overlay);
    if (phrase == null || phrase.length() == 0) {
      // No phrase to suggest
      return;
    }
    
    
    // Both English locales share one heading, and any locale not listed gets the literal heading
    // "Unknown".
    switch (LocaleUtil.localeKey(SpeechOverlay.localeOf(overlay))) {
      case "en-US":
      case "en-IN":
        SpeechOverlay.setStatus(overlay, "TRY SAYING", phrase);
        break;
      case "hi-IN":
        SpeechOverlay.setStatus(overlay, "कहिये", phrase);
        break;
      case "ta-IN":
        SpeechOverlay.setStatus(overlay, "சொல்", phrase);
        break;
      case "kn-IN":
        SpeechOverlay.setStatus(overlay, "ಹೇಳಿ", phrase);
        break;
      default:
        SpeechOverlay.setStatus(overlay, "Unknown", phrase);
    }
    // The early return above skips this post, so an empty or null phrase schedules no further tick
    // from here.
    SpeechOverlay.handlerOf(overlay).postDelayed(SpeechOverlay.tickerOf(overlay), 5000);
  }

  public NuxHintRunnable(SpeechOverlay voiceOverlay) {
    overlay = voiceOverlay;
  }
}
