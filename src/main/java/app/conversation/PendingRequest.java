/*
 * Carries the IntentState that ConversationDispatcher.extractRequest pulls from a state event.
 */
package app.conversation;

import app.statemachine.IntentState;
import app.statemachine.LocaleContext;

public final class PendingRequest {
    public IntentState request;

    public PendingRequest(IntentState request, LocaleContext localeContext) {
        this.request = request;
    }
}
