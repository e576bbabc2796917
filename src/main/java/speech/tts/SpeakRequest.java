/*
 * Pairs an utterance with the state event that is echoed back in the begin and end events for that
 * prompt.
 */
package speech.tts;

import app.statemachine.StateEvent;
import app.statemachine.LocaleContext;

public final class SpeakRequest {
    public StateEvent callback;
    public LocaleContext utterance;

    public SpeakRequest(LocaleContext utterance, StateEvent callback) {
        this.utterance = utterance;
        this.callback = callback;
    }
}
