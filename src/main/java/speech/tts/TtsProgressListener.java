/*
 * API 21+ progress callbacks for the platform engine, where onStart and onDone post the begin and
 * end events for the request's callback. onError logs the utterance id and posts ENABLE_CLOUD_TTS,
 * so TtsEventHandler switches to the cloud engine and replays its last request if cloud TTS was
 * not already on. No end event is posted here.
 */
package speech.tts;

import android.speech.tts.UtteranceProgressListener;


import app.statemachine.ClientStateMachine;
import app.statemachine.StateEvent;
import app.statemachine.TtsControlEvent;
import app.util.core.ErrorReport;
import app.logging.Logger;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final StateEvent callback;

    public TtsProgressListener(AndroidTtsEngine engine, StateEvent stateEvent) {
        this.callback = stateEvent;
    }

    @Override
    public final void onDone(String utteranceId) {
        AndroidTtsEngine.notifyDone(this.callback);
    }

    @Override
    public final void onError(String utteranceId) {
        ErrorReport.ErrorType errorType = ErrorReport.ErrorType.FAILURE_PROCESSING_PROMPT;
        Logger.error(AndroidTtsEngine.TAG, utteranceId, null);
        ClientStateMachine.getInstance().postEvent(new TtsControlEvent(TtsControlEvent.Command.ENABLE_CLOUD_TTS));
    }

    @Override
    public final void onStart(String utteranceId) {
        AndroidTtsEngine.notifyStart(this.callback);
    }
}
