/*
 * Event asking for an entity prompt to be spoken, carrying locale context and intent state;
 * dispatch uses a TTS event handler to build a speak request from the event and passes it to the
 * handler's engine.
 */
package app.statemachine;

import speech.tts.SpeakRequest;
import speech.tts.TtsEventHandler;

/**
 * Generated when an entity prompt is to be spoken
 */
public class EntityPromptEvent extends StateEvent implements ContextAware, IntentAware {

    public interface Visitor extends StateEventListener {
    }

    public LocaleContext context;
    public IntentState state;

    public EntityPromptEvent(LocaleContext context, IntentState state) {
        super("EntityPrompt");
        this.context = context;
        this.state = state;
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        TtsEventHandler handler = (TtsEventHandler) visitor;
        SpeakRequest req = handler.buildRequest(this);
        // A null request from buildRequest means nothing is spoken.
        if (req != null) {
            handler.getEngine().speak(req);
        }
    }

    @Override
    public final IntentState getIntentState() {
        return this.state;
    }

    @Override
    public final LocaleContext getContext() {
        return this.context;
    }
}
