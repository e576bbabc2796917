/*
 * Hides the overlay's help when the replay control is tapped and does nothing else.
 */
package app.speech.overlay;

import android.view.View;

public final class ReplayClickListener implements View.OnClickListener {
  public final SpeechOverlay overlay;

  public ReplayClickListener(SpeechOverlay voiceOverlay) {
    overlay = voiceOverlay;
  }

  @Override
  public final void onClick(View v) {
    overlay.hideHelp();
  }
}
