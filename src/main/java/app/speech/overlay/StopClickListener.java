/*
 * Forwards a tap on the stop control to the overlay's engine as a back click. The engine must
 * implement LocaleProvider, or the cast throws.
 */
package app.speech.overlay;

import android.view.View;

import app.slang.ui.LocaleProvider;

public final class StopClickListener implements View.OnClickListener {
    public final SpeechOverlay overlay;

    public StopClickListener(SpeechOverlay voiceOverlay) {
      overlay = voiceOverlay;
    }

    @Override
    public final void onClick(View v) {
      ((LocaleProvider) SpeechOverlay.engineOf(overlay)).sendBackClick();
    }
  }
