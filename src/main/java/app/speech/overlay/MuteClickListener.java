/*
 * Handles a tap on the mute control by marking the overlay muted, redrawing its mute state, and
 * then posting a MUTE text-to-speech command to the shared client state machine.
 */
package app.speech.overlay;

import android.view.View;

import app.statemachine.ClientStateMachine;
import app.statemachine.TtsControlEvent;

public final class MuteClickListener implements View.OnClickListener {
  public final SpeechOverlay overlay;

  public MuteClickListener(SpeechOverlay voiceOverlay) {
    overlay = voiceOverlay;
  }

  @Override
  public final void onClick(View v) {
    SpeechOverlay.setMuted(overlay, true);
    SpeechOverlay.refreshMute(overlay);
    ClientStateMachine.getInstance().postEvent(new TtsControlEvent(TtsControlEvent.Command.MUTE));
  }
}
