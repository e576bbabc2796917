/*
 * Runs on the main thread for one unrecognised utterance. It asks Conversation.handleUtterance to
 * act on it, prepares prompt data, and then either reports the utterance as handled and the action
 * complete, or counts a failed attempt and reprompts or restarts with help.
 */
package app.conversation;

import app.voice.api.Stage;
import app.voice.api.Stage.StageException;
import app.outcome.Outcome;
import app.prompt.LocalizedMessage;
import e.a.a.runtime.UserContext;
import app.statemachine.ActionCompletedEvent;
import app.statemachine.IntentState;
import app.statemachine.LocaleContext;
import app.statemachine.ClientStateMachine;
import app.statemachine.IntentInvalidUtteranceEvent;
import app.util.CommonUtils;

public final class RecognitionTask implements Runnable {
    public final Conversation owner;
    public final IntentState request;

    @Override
    public final void run() {
        Outcome.Status status = Conversation.handleUtterance(Conversation.getSession(this.owner).getUtteranceAction(), this.request);
        LocaleContext promptData = new LocaleContext();
        try {
            LocalizedMessage messages = Stage.getMessages();
            // With no current stage message, the prompt is built from the session; otherwise that
            // message is used with the user locale. A StageException leaves the prompt empty.
            if (messages.getMessage() == null) {
                promptData = Conversation.buildPromptFor(this.owner, this.request.locale);
            } else {
                promptData = new LocaleContext(messages.getMessage(), UserContext.instance.locale, true);
            }
        } catch (StageException e) {
            CommonUtils.logError(Conversation.TAG, "Error while updating prompt data:" + e.getLocalizedMessage(), null);
        }

        if (status == Outcome.Status.FAILURE) {
            ClientStateMachine.getInstance().postEvent(new IntentInvalidUtteranceEvent(this.request, false));
            // The invalid-utterance event goes out first; the attempt check then picks a help
            // restart once the threshold is reached, or a reprompt before that.
            if (Conversation.isAttemptsExhausted(this.owner)) {
                Conversation.restartConversation(this.owner, this.request);
                return;
            } else {
                Conversation.promptUser(this.owner, this.request, promptData);
                return;
            }
        }

        ClientStateMachine.getInstance().postEvent(new IntentInvalidUtteranceEvent(this.request, true));
        ClientStateMachine.getInstance().postEvent(new ActionCompletedEvent(this.request, promptData));
        return;
    }

    public RecognitionTask(Conversation owner, IntentState request) {
        this.owner = owner;
        this.request = request;
    }
}
