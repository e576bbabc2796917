/*
 * Handles a voice cancel action by posting a UserCanceledEvent with reason VOICE_CANCEL to the
 * shared state machine, then reports success without reading the intent or callback.
 */
package app.command;

import app.voice.api.Callback;
import app.voice.api.Intent2;
import app.outcome.ActionHandler;
import app.outcome.Outcome;
import app.statemachine.ClientStateMachine;
import app.statemachine.UserCanceledEvent;

public final class CancelVoiceCommand implements ActionHandler {
  @Override
  public final Outcome.Status evaluate(Intent2 intent, Callback callback) {
    ClientStateMachine.getInstance().postEvent(new UserCanceledEvent(UserCanceledEvent.CancelReason.VOICE_CANCEL));
    return Outcome.Status.SUCCESS;
  }
}
