/*
 * Receives state-machine events and state entries as a visitor and listener, and turns them into
 * calls on the one shared Conversation. Init success and intent success merge the event's session
 * into contextState and give each template a handler; complete and partial intents pick a strategy
 * through Conversation and call finish or start; unrecognised intents go to RecognitionTask; init
 * or handshake failures end in handleResult. A TriggerEvent that arrives in the wrong state is
 * held and replayed once an action ends with nothing to speak, or once its spoken output ends.
 */
package app.conversation;

import app.voice.api.Intent2;
import app.events.core.ComponentType;
import app.events.core.StateLogger;
import app.flow.action.AsyncActionHandler;
import e.a.a.model.IntentTemplate;
import e.a.a.model.Session;
import app.outcome.ActionHandler;
import e.a.a.runtime.UserContext;
import app.statemachine.ActionFailureEvent;
import app.statemachine.ActionSuccessfulEvent;
import app.statemachine.IntentState;
import app.statemachine.LocaleContext;
import app.statemachine.ClientStateMachine;
import app.statemachine.ContextAware;
import app.statemachine.DisabledState;
import app.statemachine.HandshakeFailureEvent;
import app.statemachine.InitFailureEvent;
import app.statemachine.InitSuccessEvent;
import app.statemachine.IntentAware;
import app.statemachine.IntentCompleteState;
import app.statemachine.IntentPartialState;
import app.statemachine.IntentSuccessEvent;
import app.statemachine.IntentUnrecognizedState;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.NetworkReachabilityEvent;
import app.statemachine.ReadyState;
import app.statemachine.SelfNamedState;
import app.statemachine.SettingsChangedEvent;
import app.statemachine.State;
import app.statemachine.StateEvent;
import app.statemachine.TextAvailableEvent;
import app.statemachine.TextReadyState;
import app.statemachine.TriggerEvent;
import app.statemachine.TtsOutputEndEvent;
import app.statemachine.UserCanceledEvent;
import app.statemachine.UserReadyState;
import app.util.CommonUtils;

public class ConversationDispatcher extends StateLogger implements LocaleChangedEvent.Visitor, NetworkReachabilityEvent.Visitor, TtsOutputEndEvent.Visitor, TriggerEvent.Visitor, UserCanceledEvent.Visitor, ActionFailureEvent.Visitor, ActionSuccessfulEvent.Visitor, IntentSuccessEvent.Visitor, DisabledState.DisabledStateListener, IntentCompleteState.IntentCompleteListener, IntentPartialState.IntentPartialListener, IntentUnrecognizedState.IntentUnrecognizedListener, ReadyState.ReadyListener, SelfNamedState.SelfNamedListener, TextReadyState.TextReadyListener, UserReadyState.UserReadyListener {
    /**
     * Built from CommandRegistry.listener, so every handler below casts conversation to that
     * Conversation.
     */
    public static ConversationDispatcher INSTANCE = new ConversationDispatcher(CommandRegistry.listener);
    public static String TAG = ConversationDispatcher.class.getSimpleName();
    public ConversationCallback conversation;
    /**
     * Holds at most one deferred TriggerEvent; a newer one replaces an older one,
     * flushPendingTrigger replays it, and a user cancel drops it.
     */
    public StateEvent pendingTrigger;

    @Override
    public final void visitLocaleChanged(LocaleChangedEvent localeChangedEvent) {
        // Marks the locale change so the next ReadyState entry or failure result reports it
        // through the locale-aware callback.
        super.logEvent(localeChangedEvent);
        ((Conversation) this.conversation).pendingFlag = true;
    }

    @Override
    public final void visitNetworkReachability(NetworkReachabilityEvent event) {
        // Re-attaches using the user context config only when the network is reachable and the
        // conversation is neither attaching (2) nor ready (3); for example, state 1 after an init
        // failure attaches again.
        if (conversation != null && !(((Conversation) this.conversation).state == 3) && event.reachable && !(((Conversation) this.conversation).state == 2)) {
            ((Conversation) this.conversation).attachSession(UserContext.instance.config);
        }
    }

    @Override
    public final void visitIntentSuccess(IntentSuccessEvent intentSuccessEvent) {

        Session contextState = intentSuccessEvent.snapshot.config;
        Conversation activeConversation = (Conversation) conversation;
        activeConversation.contextState = activeConversation.mergeContext(contextState);
        for (IntentTemplate session : activeConversation.contextState.getItems()) {
            // Required templates get a built-in command by entity name, which is null for names
            // other than help and cancel; all others share the session's intent action.
            session.handler = session.isRequired() ? CommandRegistry.findHandler(session.entityName) : activeConversation.session.getIntentAction();
        }

    }

    public final void onEnter(IntentCompleteState completeState, State previousState, StateEvent event) {

        super.logStateEntered(completeState, previousState, event);
        PendingRequest pendingRequest = extractRequest(event);
        if (pendingRequest != null) {
            Conversation activeConversation = (Conversation) this.conversation;
            // A recognised intent ends the failure streak, so a later miss starts counting from
            // zero.
            activeConversation.attempts = 0;
            IntentState intentState = pendingRequest.request;
            Intent2 currentIntent = intentState.interpretation;
            ActionHandler handler = activeConversation.getHandler(intentState);
            AsyncActionHandler resolveStrategy = activeConversation.resolveStrategy(handler);
            // A complete intent goes to finish, while a partial one below goes to start on the
            // same strategy.
            resolveStrategy.finish(currentIntent, handler, intentState);

        }
    }

    public final void onEnter(IntentPartialState partialState, State previousState, StateEvent event) {
        super.logStateEntered(partialState, previousState, event);
        PendingRequest pendingRequest = extractRequest(event);
        if (pendingRequest != null) {
            Conversation activeConversation = (Conversation) this.conversation;
            activeConversation.attempts = 0;
            IntentState intentState  = pendingRequest.request;
            Intent2 currentIntent = intentState.interpretation;
            ActionHandler handler = activeConversation.getHandler(intentState);
            AsyncActionHandler resolveStrategy = activeConversation.resolveStrategy(handler);
            resolveStrategy.start(currentIntent, handler, intentState);
        }
    }

    @Override
    public final void onClientReady() {

    }

    @Override
    public final void onEnter(ReadyState readyState, State previousState, StateEvent event) {

        // Only InitSuccessEvent is handled; the first time the session is copied, later times it
        // is merged so the current views are kept on top.
        if (event instanceof InitSuccessEvent) {
            Session contextState = ((InitSuccessEvent) event).config.config;
            Conversation activeConversation = (Conversation) conversation;
            if (activeConversation.contextState == null) {
                activeConversation.contextState = new Session(contextState);
            } else {
                activeConversation.contextState = activeConversation.mergeContext(contextState);
            }

            for (IntentTemplate session : activeConversation.contextState.getItems()) {
                session.handler = session.isRequired() ? CommandRegistry.findHandler(session.entityName) : activeConversation.session.getIntentAction();
            }
            // Ready (3) must be set before notifying, so a network event fired from the callback
            // won't attach again.
            activeConversation.state = 3;
            // A pending locale change is reported as onLocaleChanged instead of onReady, and the
            // flag is cleared.
            if (activeConversation.pendingFlag) {
                activeConversation.pendingFlag = false;
                activeConversation.callbacks.onLocaleChanged(UserContext.instance.locale);
            } else {
                activeConversation.callbacks.onReady();
            }
        }
    }

    @Override
    public final void onEnter(SelfNamedState selfNamedState, State previousState, StateEvent event) {
        super.logStateEntered(selfNamedState, previousState, event);
        // Entering this state always asks the platform component to reload its settings.
        ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.PLATFORM));
    }

    @Override
    public final void onEnter(TextReadyState textReadyState, State previousState, StateEvent event) {

        super.logStateEntered(textReadyState, previousState, event);
        // Runs only on the step from UserReadyState through a TextAvailableEvent.
        if (previousState instanceof UserReadyState && (event instanceof TextAvailableEvent)) {
            PendingRequest pendingRequest = extractRequest(event);
            Conversation activeConversation = (Conversation) conversation;
            activeConversation.handleSessionResult(pendingRequest);
        }
    }

    @Override
    public final void onExit(TextReadyState textReadyState, State previousState, StateEvent event) {

    }

    @Override
    public final void onEnter(UserReadyState userReadyState, State previousState, StateEvent event) {
        super.logStateEntered(userReadyState, previousState, event);
        PendingRequest pendingRequest = extractRequest(event);
    }

    @Override
    public final void onExit(UserReadyState userReadyState, State previousState, StateEvent event) {

    }

    @Override
    public final void onEnter(IntentUnrecognizedState unrecognizedState, State previousState, StateEvent event) {

        super.logStateEntered(unrecognizedState, previousState, event);
        PendingRequest pendingRequest = extractRequest(event);
        if (pendingRequest != null) {
            Conversation activeConversation = (Conversation) conversation;
            // Moves recognition of the unrecognised utterance onto the main thread through
            // RecognitionTask.
            activeConversation.scheduleRecognition(pendingRequest);
        }
    }

    @Override
    public final void onEnter(DisabledState disabledState, State previousState, StateEvent event) {

        super.logStateEntered(disabledState, previousState, event);

        // Both failure events end in handleResult, which sets state 1 and reports the result
        // through the conversation's listener.
        if (event instanceof InitFailureEvent) {
            Conversation activeConversation = (Conversation) conversation;
            activeConversation.handleResult(((InitFailureEvent) event).config);
        } else if (event instanceof HandshakeFailureEvent) {
            Conversation activeConversation = (Conversation) conversation;
            activeConversation.handleResult(
                    ((HandshakeFailureEvent) event).timer
            );
        }
    }

    @Override
    public final void visitActionFailure(ActionFailureEvent event) {
        super.logEvent(event);
        LocaleContext promptData = event.localeContext;
        // An empty prompt means nothing will be spoken, so recognition restarts at once and any
        // deferred trigger replays; otherwise this waits for TtsOutputEndEvent.
        if (promptData.isEmpty()) {
            ((Conversation) conversation).startConversation();
            flushPendingTrigger();
        }
    }

    @Override
    public final void visitActionSuccessful(ActionSuccessfulEvent event) {

        super.logEvent(event);
        LocaleContext promptData = event.localeContext;
        if (promptData.isEmpty()) {
            ((Conversation) conversation).startConversation();
            flushPendingTrigger();
        }
    }

    @Override
    public final void visitTtsOutputEnd(TtsOutputEndEvent event) {
        super.logEvent(event);
        StateEvent event2 = event.event;
        // Recognition restarts only when the speech that just ended followed an action success or
        // failure; the deferred trigger replays in every case.
        if ((event2 instanceof ActionSuccessfulEvent) || (event2 instanceof ActionFailureEvent)) {
            ((Conversation) conversation).startConversation();
        }
        flushPendingTrigger();
    }

    @Override
    public final void visitTrigger(TriggerEvent triggerEvent) {
        super.logEvent(triggerEvent);
        // A trigger is deferred unless the current state is stateFifth or stateSixth; in those two
        // states nothing is done here.
        if (!ClientStateMachine.getInstance().getCurrentState().equals(ClientStateMachine.States.stateFifth)) {
            if (!ClientStateMachine.getInstance().getCurrentState().equals(ClientStateMachine.States.stateSixth)) {
                CommonUtils.logInfo(TAG, "System is not ready to process TriggerEvent, putting it in wait state.", null);
                pendingTrigger = triggerEvent;
            }
        }
    }

    @Override
    public final void visitUserCanceled(UserCanceledEvent userCanceledEvent) {
        super.logEvent(userCanceledEvent);
        userCanceledEvent.reason.equals(UserCanceledEvent.CancelReason.START_CONVERSATION);
        // Dropping the deferred trigger keeps a cancelled session from replaying it later.
        pendingTrigger = null;
    }

    public final void flushPendingTrigger() {
        // Does nothing when no trigger is waiting; clearing after posting makes the trigger replay
        // only once.
        if (pendingTrigger != null) {
            ClientStateMachine.getInstance().postEvent(pendingTrigger);
            pendingTrigger = null;
        }
    }

    public static PendingRequest extractRequest(StateEvent event) {
        LocaleContext context = null;
        // Non-IntentAware events yield null, and callers skip their work in that case; the context
        // is read only from ContextAware events.
        if (!(event instanceof IntentAware)) {
            return null;
        }
        IntentState intentState = ((IntentAware) event).getIntentState();
        if (!(event instanceof ContextAware)) {
            return new PendingRequest(intentState, null);
        }
        context = ((ContextAware) event).getContext();
        return new PendingRequest(intentState, context);
    }

    public static ConversationDispatcher getInstance() {
        return INSTANCE;
    }

    public ConversationDispatcher(ConversationCallback conversation) {
        this.conversation = conversation;
    }
}
