/*
 * Connects state-machine callbacks to the single IntentResolver held in NluConfig.sessionHandler.
 * Entering the text-ready state builds an IntentRequest and starts resolution, and a user cancel
 * stops the pending network task. A successful intent empties the intent cache and saves it, and
 * an error reloads the cache from disk. Every handler casts the stored ResolverCallback to
 * IntentResolver, so any other implementation throws ClassCastException.
 */
package app.nlu.cache;

import app.events.core.ComponentType;
import app.events.core.StateLogger;
import app.statemachine.ClientStateMachine;
import app.statemachine.EntityResolvedEvent;
import app.statemachine.ErrorEvent;
import app.statemachine.IntentAware;
import app.statemachine.IntentSuccessEvent;
import app.statemachine.IntentState;
import app.statemachine.SettingsChangedEvent;
import app.statemachine.TextAvailableEvent;
import app.statemachine.UserCanceledEvent;
import app.statemachine.State;
import app.statemachine.StateEvent;
import app.statemachine.SelfNamedState;
import app.statemachine.TextReadyState;

/**
 * State and event listener for the NLU subsystem
 */
public final class NluListener extends StateLogger
        implements UserCanceledEvent.Visitor, IntentSuccessEvent.Visitor, ErrorEvent.Visitor,
        SelfNamedState.SelfNamedListener, TextReadyState.TextReadyListener {
    /** Constant instance of this type */
    public static final NluListener INSTANCE = new NluListener (NluConfig.sessionHandler);
    /** Responsible for performing network transactions */
    public ResolverCallback processor;
    /** Creates a new instance of this class with the given handler */
    public NluListener (ResolverCallback processor) {
        super();
        // INSTANCE passes NluConfig.sessionHandler here. Reading that field initializes NluConfig,
        // whose static block assigns an IntentResolver, and the casts below rely on it.
        this.processor = processor;
    }

    @Override
    public final void visitUserCanceled(UserCanceledEvent userCanceledEvent) {
        ((IntentResolver) processor).cancelPendingRequest();
    }

    @Override
    public final void visitIntentSuccess(IntentSuccessEvent intentSuccessEvent) {
        // Clearing the map and both list ends together keeps the cache consistent. Saving the
        // empty cache rewrites the file but does not raise cached_intent_count.
        IntentResolver resolver = ((IntentResolver) processor);
        // Remove cached intents
        if (!resolver.cacheDisabled) {
            IntentCache cache = resolver.intentCache;
            // Clear the data structure
            cache.entries.clear();
            cache.head = null;
            cache.tail = null;
            // Write the emptied cache to disk
            resolver.saveCache();
        }
    }

    /** @return The singleton instance of this listener */
    public static NluListener getInstance() {
        return NluListener.INSTANCE;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnter(SelfNamedState state, State prevState, StateEvent intentEvent) {
        super.logStateEntered(state, prevState, intentEvent);
        // After logging, each entry into a SelfNamedState posts a SettingsChangedEvent for the NLU
        // component.
        ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.NLU));
    }

    @Override
    public final void onEnter(TextReadyState state, State prevState, StateEvent intentEvent) {
        super.logStateEntered(state, prevState, intentEvent);
        // Resolve the intent or entity (picks the correct one, don't need to worry)
        IntentRequest nextRequest = null;
        // Events that are not IntentAware produce no request. Text comes from
        // TextAvailableEvent.text or EntityResolvedEvent.value, and any other IntentAware event
        // passes a null text on to resolveIntent's parameter checks.
        if (intentEvent instanceof IntentAware) {
            IntentState session = ((IntentAware)intentEvent).getIntentState();
            String unfilteredInput = null;
            if (intentEvent instanceof TextAvailableEvent) {
                unfilteredInput = ((TextAvailableEvent) intentEvent).text;
            } else if (intentEvent instanceof EntityResolvedEvent) {
                unfilteredInput = ((EntityResolvedEvent) intentEvent).value;
            }
            nextRequest = new IntentRequest (
                unfilteredInput,
                session.locale,
                session
            );
        }
        if (nextRequest != null) {
            ((IntentResolver) processor).resolveIntent(nextRequest);
        }
    }

    /**
     * Rebuilds intentCache from the saved file, falling back to an empty cache if reading fails.
     * Caching is turned off if the configured size is no longer positive.
     */
    @Override
    public final void visitError() {
        // Reload the intent cache
        ((IntentResolver)processor).loadCache();
    }

    @Override
    public final void onExit (
        TextReadyState state,
        State nextState,
        StateEvent intentEvent
    ) {
    }
}
