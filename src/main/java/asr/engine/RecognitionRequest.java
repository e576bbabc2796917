/*
 * Carries the intent state and the listen duration, in milliseconds, that an engine's start call
 * acts on.
 */
package asr.engine;

import app.statemachine.IntentState;

public final class RecognitionRequest {
    public IntentState intentState;
    public int listenDurationMs;

    public RecognitionRequest(IntentState intentState,
                              int listenDurationMs) {
        this.intentState = intentState;
        this.listenDurationMs = listenDurationMs;
    }

}
