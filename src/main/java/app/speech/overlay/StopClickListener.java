package app.speech.overlay;

import android.view.View;

import app.slang.ui.LocaleProvider;

/**
 * The engine must implement LocaleProvider. A stop click is sent as a back click.
 */
public final class StopClickListener implements View.OnClickListener {
    public final VoiceOverlay overlay;

    public StopClickListener(VoiceOverlay voiceOverlay) {
      overlay = voiceOverlay;
    }

    @Override
    public final void onClick(View v) {
      ((LocaleProvider) VoiceOverlay.engineOf(overlay)).sendBackClick();
    }
  }
