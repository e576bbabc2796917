package app.speech.overlay;

import android.view.View;

/**
 * A click calls overlay.hideHelp and does nothing else.
 */
public final class ReplayClickListener implements View.OnClickListener {
  public final VoiceOverlay overlay;

  public ReplayClickListener(VoiceOverlay voiceOverlay) {
    overlay = voiceOverlay;
  }

  @Override
  public final void onClick(View v) {
    overlay.hideHelp();
  }
}
