/*
 * Drives one voice session on top of the shared client state machine. attachSession must run
 * first: it resets the fields, creates both action strategies, stores the config and its listener
 * and initializes the state machine, after which ConversationDispatcher fills contextState and
 * calls back in as states are entered. An unrecognised utterance is handed to RecognitionTask on
 * the main thread, which tries handleUtterance and, on failure, counts an attempt and either
 * reprompts or restarts with help. state, attempts, pendingFlag and contextState are also read and
 * written from the dispatcher and RecognitionTask.
 */
package app.conversation;

import android.content.Intent;
import android.util.Log;

import com.selvibex.maduraikavalan.main.IMEIActivity;
import com.selvibex.maduraikavalan.main.MainActivity;
import com.selvibex.maduraikavalan.main.SlangInterface;

import app.voice.api.Intent2;
import app.voice.api.LocaleConstants;
import app.voice.api.LocaleController;
import app.voice.api.SdkConfig;
import app.voice.api.Stage;
import app.api.result.Result;
import app.voice.api.Stage.Listener;
import app.voice.api.Stage.StageException;
import app.flow.action.AsyncActionHandler;
import app.flow.action.ResolveContext;
import app.flow.action.ResolveEntityHandler;
import e.a.a.model.IntentTemplate;
import e.a.a.model.Session;
import app.outcome.ActionHandler;
import app.outcome.ConfirmationHandler;
import app.outcome.Outcome.Status;
import app.outcome.SimpleOutcome;
import app.prompt.LocalizedMessage;
import e.a.a.runtime.UserContext;
import app.statemachine.ActionCompletedEvent;
import app.statemachine.AsrHintsAvailableEvent;
import app.statemachine.IntentState;
import app.statemachine.LocaleContext;
import app.statemachine.ClientReadyEvent;
import app.statemachine.ClientStateMachine;
import app.statemachine.InitStartedEvent;
import app.statemachine.IntentCancelledEvent;
import app.statemachine.IntentTimeoutEvent;
import app.util.CommonUtils;
import app.util.core.ThreadPools;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Conversation implements ConversationCallback {
    public static String TAG = "e";

    public LocaleController sessionHandler;
    public SdkConfig session = null;
    public Listener callbacks = null;
    /**
     * Set by the dispatcher on a locale change; the next ready or result callback then reports
     * onLocaleChanged or onResult instead of onReady or onFailure, and clears it.
     */
    public boolean pendingFlag = false;

    /**
     * 1 after a reset or a failure result, 2 while attaching, 3 once ReadyState has handled
     * InitSuccessEvent; the dispatcher re-attaches on network recovery only when it is neither 2
     * nor 3.
     */
    public int state;
    /**
     * Session templates merged from init and intent-success events; buildPrompt, mergeContext and
     * getHandler dereference it, so they need it set first.
     */
    public Session contextState = null;
    /**
     * Consecutive failed recognitions; reset when an intent completes or is partly filled and when
     * the conversation restarts.
     */
    public int attempts = 0;
    /**
     * Serves every handler that isn't a ConfirmationHandler, null included; primaryStrategy serves
     * ConfirmationHandler.
     */
    public AsyncActionHandler fallbackStrategy;
    public AsyncActionHandler primaryStrategy;


    public final void attachSession(SdkConfig slangConfig) {

        this.session = null;
        this.callbacks = null;
        this.pendingFlag = false;
        this.state = 1;
        this.contextState = null;
        this.primaryStrategy = null;
        this.fallbackStrategy = null;

        ClientStateMachine.getInstance().postEvent(new InitStartedEvent());
        this.state = 2;
        fallbackStrategy = new app.flow.action.ActionHandler(this);
        primaryStrategy = new ResolveEntityHandler(this);
        this.session = slangConfig;
        this.callbacks = this.session.getListener();
        ClientStateMachine.getInstance().initialize(this.session);

        this.sessionHandler = new LocaleController(this);

    }

    public final void broadcastSlangLocales(Map<Locale, Set<String>> far) {
        ClientStateMachine.getInstance().postEvent(new AsrHintsAvailableEvent(far));
    }

    public final void scheduleRecognition(PendingRequest pendingRequest) {
        IntentState intentState = pendingRequest.request;
        // Recognition runs later on the main thread as a RecognitionTask rather than inside the
        // state callback that scheduled it.
        ThreadPools.postToMain(new RecognitionTask(this, intentState));
    }

    public final void startConversation() {
        ClientStateMachine instance = ClientStateMachine.getInstance();
        IntentState.Stage stage = IntentState.Stage.INTENT_RECOGNITION;
        UserContext userContext = UserContext.instance;
        // A blank request carrying only the current user locale returns the machine to the intent
        // recognition stage.
        instance.postEvent(new ActionCompletedEvent(new IntentState(stage, null, null, null, null, userContext.locale, null, (byte) 0), new LocaleContext()));
    }

    // Reads an unrecognised utterance as a spoken IMEI number and opens the lookup screen for it.
    public static Status handleUtterance(SimpleOutcome utteranceAction, IntentState intentState) {
        // A null action gives FAILURE without reading the utterance; otherwise the action must be
        // a NoOpCallback or the cast throws ClassCastException.
        if(utteranceAction != null){
        String utterance = intentState.utterance;
        ResolveContext resolveContext = new  ResolveContext(null);
        SlangInterface.NoOpCallback callback = (SlangInterface.NoOpCallback) utteranceAction;
        Log.e("Slang", "Invalid Utterance:" + utterance);
        StringBuilder imeiBuilder = new StringBuilder();
        // Each non-blank whitespace-separated word goes through wordsToNumber and the results are
        // concatenated, so the final length depends on what each word converts to.
        String[] words = utterance.split("\\s+");
        for(String word : words) {
            if (!word.trim().isEmpty())
                imeiBuilder.append(SlangInterface.wordsToNumber(word));
        }
        // Only a combined length of 10 to 16 characters is accepted: 15 characters opens
        // IMEIActivity, while 9 or 17 falls through to FAILURE.
        if(imeiBuilder.length() >= 10 && imeiBuilder.length() <= 16) {
            Intent intent = new Intent(SlangInterface.getContext(callback.outer), IMEIActivity.class);
            intent.putExtra("imei",imeiBuilder.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callback.outer.startActivity(intent);
            if (!(resolveContext.getActivity() instanceof MainActivity))
                resolveContext.getActivity().finish();
            HashMap<Locale, String> messages = new HashMap<>();
            messages.put(LocaleConstants.ENGLISH, "Searching for IEMI number");
            messages.put(LocaleConstants.TAMIL, "U\u1e45ka\u1e37 IMEI e\u1e47\u1e47aic carip\u0101rkki\u1e5fatu");
            // SUCCESS is returned only once the English and Tamil messages are installed; a
            // StageException is printed and execution continues down the failure path.
            try {
                Stage.getMessages().overrideMessages2(messages);
                return  Status.SUCCESS;
            } catch (StageException e) {
                e.printStackTrace();
            }
        }

       Map<Locale, String> localeStrings = SlangInterface.localeStrings;
        // The app-wide locale strings replace the messages only when at least two locales are
        // present; errors are ignored and FAILURE is returned either way.
        if(localeStrings != null && localeStrings.size() >= 2){
            try {
                Stage.getMessages().overrideMessages2(SlangInterface.localeStrings);
            } catch (StageException e) {
            }
        }
        return Status.FAILURE;
    }
    return Status.FAILURE;
    }


    public static boolean isAttemptsExhausted(Conversation conversation) {
        // Pre-increments, so every call counts one more failure: with a threshold of 3, the first
        // two calls return false and the third returns true.
        int helpAttempts = ++conversation.attempts;

        return helpAttempts >= (conversation.session.getHelpDisplayThreshold() > 0 ? conversation.session.getHelpDisplayThreshold() : CommandRegistry.HELP_THRESHOLD.asInt());
    }

    public static void promptUser(Conversation conversation, IntentState intentState, LocaleContext promptData) {
        LocaleContext defaultPromptData = (promptData == null) || promptData.isEmpty()
                ? conversation.buildPrompt(intentState.locale)
                : promptData;

        ClientStateMachine stateMachine = ClientStateMachine.getInstance();
        // The reprompt keeps the utterance, translated text and locale but drops the
        // interpretation, sending the machine back to intent recognition through an
        // IntentTimeoutEvent.
        IntentState newState = new IntentState(
                IntentState.Stage.INTENT_RECOGNITION,
                intentState.translatedText,
                null,
                null,
                intentState.utterance,
                intentState.locale,
                null,
                (byte) 0
        );

        stateMachine.postEvent(new IntentTimeoutEvent(newState, defaultPromptData));
    }

    public final LocaleContext buildPrompt(Locale locale) {
        // Prefers primaryView, then primaryBuffer, then a random clarification prompt, which comes
        // from the repeat set once attempts is 2 or more and from the initial set below that.
        LocalizedMessage message = this.contextState.primaryView;
        if (message == null || !message.hasMessage()) {
            message = this.contextState.primaryBuffer;
        }

        String promptText = message != null && message.hasMessage()
                ? message.getMessage()
                : CommandRegistry.getClarificationPrompt(locale, this.attempts >= 2);

        String resolved = CommonUtils.fillTemplate(promptText, (Intent2) null);
        return new LocaleContext(resolved, locale);
    }

    public final Session mergeContext(Session context) {
        // A new Session copied from the incoming one, with the current context's three views
        // applied on top through overrideMessage2.
        Session resultContext = new Session(context);
        resultContext.primaryView.overrideMessage2(this.contextState.primaryView);
        resultContext.secondaryView.overrideMessage2(this.contextState.secondaryView);
        resultContext.tertiaryView.overrideMessage2(this.contextState.tertiaryView);
        return resultContext;
    }

    public final AsyncActionHandler resolveStrategy(ActionHandler handler) {
        if (handler == null || !(handler instanceof ConfirmationHandler)) {
            return this.fallbackStrategy;
        } else {
            return this.primaryStrategy;
        }
    }

    public final ActionHandler getHandler(IntentState intentState) {
        Intent2 currentIntent = intentState.interpretation;
        // Looks the template up by the interpreted intent's name; its handler was assigned by the
        // dispatcher when contextState was last set.
        IntentTemplate session = this.contextState.getItem(currentIntent.getName());
        ActionHandler actionHandler = session.handler;
        return actionHandler;
    }

    public final void handleSessionResult(PendingRequest pendingRequest) {
        IntentState intentState = pendingRequest.request;
        SimpleOutcome utteranceAction = this.session.getUtteranceAction();
        if (utteranceAction != null) {
            String utterance = intentState.utterance;
            // Only checks that the utterance action is the app's callback type.
            SlangInterface.NoOpCallback callback = (SlangInterface.NoOpCallback) utteranceAction;
        }
    }

    public final void handleResult(Result result) {
        this.state = 1;
        // Setting state back to 1 lets a later reachable-network event attach again; a pending
        // locale change turns the result into onResult, otherwise onFailure.
        if (this.pendingFlag) {
            this.pendingFlag = false;
            this.callbacks.onResult(UserContext.instance.locale, result);
            return;
        }
        this.callbacks.onFailure(result);
    }

    public static LocaleContext buildPromptFor(Conversation conversation, Locale locale) {
        return conversation.buildPrompt(locale);
    }
    public static SdkConfig getSession(Conversation conversation) {
        return conversation.session;
    }

    public static void restartConversation(Conversation conversation, IntentState intentState) {
        // attempts is cleared before ClientReadyEvent, then an IntentCancelledEvent carries a
        // random help message in the request's locale.
        conversation.attempts = 0;
        ClientStateMachine.getInstance().postEvent(new ClientReadyEvent());
        ClientStateMachine instance = ClientStateMachine.getInstance();
        Locale locale = intentState.locale;
        instance.postEvent(new IntentCancelledEvent(intentState, new LocaleContext(CommandRegistry.getHelp(locale), locale)));
    }
}
