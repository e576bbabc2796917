/*
 * Handles a tap on the unmute control, mirroring the mute handler: it clears the overlay's muted
 * flag, redraws the mute state, and posts an UNMUTE text-to-speech command to the client state
 * machine.
 */
package app.speech.overlay;

import android.view.View;

import app.statemachine.ClientStateMachine;
import app.statemachine.TtsControlEvent;

public final class UnmuteClickListener implements View.OnClickListener {
  public final SpeechOverlay overlay;

  public UnmuteClickListener(SpeechOverlay voiceOverlay) {
    overlay = voiceOverlay;
  }

  @Override
  public final void onClick(View v) {
    SpeechOverlay.setMuted(overlay, false);
    SpeechOverlay.refreshMute(overlay);
    ClientStateMachine.getInstance().postEvent(new
        TtsControlEvent(TtsControlEvent.Command.UNMUTE));
  }
}
