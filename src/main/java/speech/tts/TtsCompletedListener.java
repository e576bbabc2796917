/*
 * Completion hook used by the platform engine below API 21; it posts the end event for the
 * request's callback when an utterance finishes.
 */
package speech.tts;

import android.speech.tts.TextToSpeech;

import app.statemachine.StateEvent;

public final class TtsCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
    public final StateEvent callback;

    public TtsCompletedListener(AndroidTtsEngine engine, StateEvent stateEvent) {
        this.callback = stateEvent;
    }

    @Override
    public final void onUtteranceCompleted(String utteranceId) {
        AndroidTtsEngine.notifyDone(this.callback);
    }
}
