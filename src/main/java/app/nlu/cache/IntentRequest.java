package app.nlu.cache;

import app.statemachine.IntentState;

import java.util.Locale;

/** Encapsulates the contextual information related to a request to resolve a given intent */
public final class IntentRequest {
    /**
     * May be null: NluListener takes text only from TextAvailableEvent or EntityResolvedEvent.
     */
    public String text;
    public Locale locale;
    public IntentState session;

    /**
     * Creates a new instance of this type with the given information
     * @param utterance The textual utterance to process
     * @param locale The locale of the utterance
     * @param session The current intent session
     */
    public IntentRequest(String utterance, Locale locale, IntentState session) {
        this.text = utterance;
        this.locale = locale;
        this.session = session;
    }
}
