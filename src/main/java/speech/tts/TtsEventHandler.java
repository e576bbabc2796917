/*
 * Connects the client state machine to the current speech engine. As an event visitor and state
 * listener, it turns context-aware events into SpeakRequests and passes cancel, background and
 * foreground events on as stop, suspend and resume. It also handles mute and cloud-switch
 * commands. TtsSettings.getEngine() picks the engine from the cloud preference and it is cached in
 * engine, while buildRequest remembers the latest request so a switch to the cloud engine can
 * replay it. Entering SelfNamedState selects and starts the engine.
 */
package speech.tts;

import app.events.core.StateLogger;
import e.a.a.runtime.PreferenceStore;
import app.statemachine.State;
import app.statemachine.PausedState;
import app.statemachine.ReadyState;
import app.statemachine.SelfNamedState;
import app.statemachine.UserReadyState;
import app.statemachine.StateEvent;
import app.statemachine.ActionCompletedEvent;
import app.statemachine.ActionFailureEvent;
import app.statemachine.ActionSuccessfulEvent;
import app.statemachine.AppBackgroundedEvent;
import app.statemachine.AppForegroundedEvent;
import app.statemachine.ContextAware;
import app.statemachine.ContextChangedEvent;
import app.statemachine.ContextUpdatedEvent;
import app.statemachine.EntityPromptEvent;
import app.statemachine.IntentCancelledEvent;
import app.statemachine.TtsControlEvent;
import app.statemachine.UserCanceledEvent;

public final class TtsEventHandler extends StateLogger implements TtsControlEvent.Visitor, UserCanceledEvent.Visitor, ContextUpdatedEvent.Visitor, ActionFailureEvent.Visitor, ActionSuccessfulEvent.Visitor, AppBackgroundedEvent.Visitor, AppForegroundedEvent.Visitor, ContextChangedEvent.Visitor, EntityPromptEvent.Visitor, PausedState.PausedListener, ReadyState.ReadyListener, SelfNamedState.SelfNamedListener, UserReadyState.UserReadyListener {
    /**
     * Eagerly created singleton returned by getInstance().
     */
    public static TtsEventHandler INSTANCE = new TtsEventHandler();
    public boolean cloudEnabled = false;
    /**
     * Filled when SelfNamedState is entered or a cloud switch happens, and otherwise lazily by
     * getEngine().
     */
    public TtsEngine engine;
    /**
     * The last request built from a context-aware event, replayed when cloud TTS is enabled.
     */
    public SpeakRequest lastRequest;

    @Override
    public final void run() {
    }

    @Override
    public final void visitTtsControl(TtsControlEvent event) {
        switch (event.command) {
            case MUTE:
                getEngine().setMuted(true);
                return;
            case UNMUTE:
                getEngine().setMuted(false);
                return;
            // Platform init and utterance errors post this command. The preference is written
            // first because TtsSettings.getEngine() reads it; otherwise the platform engine would
            // be returned again. The last request is then replayed so the failed prompt is heard.
            case ENABLE_CLOUD_TTS:
                // A repeated enable command is ignored once cloud TTS is already on.
                if (!this.cloudEnabled) {
                    this.cloudEnabled = true;
                    PreferenceStore.getInstance().putFlag("cloud_tts_enabled", true);
                    this.engine = TtsSettings.getEngine();
                    getEngine().start();
                    getEngine().speak(this.lastRequest);
                    return;
                }
                return;
            case DISABLE_CLOUD_TTS:
                if (this.cloudEnabled) {
                    this.cloudEnabled = false;
                    PreferenceStore.getInstance().putFlag("cloud_tts_enabled", false);
                    // Switching back starts the platform engine but replays nothing.
                    this.engine = TtsSettings.getEngine();
                    getEngine().start();
                    return;
                }
                return;
            default:
        }
    }

    public final TtsEngine getEngine() {
        if (this.engine == null) {
            this.engine = TtsSettings.getEngine();
        }
        return this.engine;
    }

    @Override
    public final void visitUserCanceled(UserCanceledEvent event) {
        super.logEvent(event);
        getEngine().stop();
    }

    @Override
    public final void visitContextUpdated(ContextUpdatedEvent event) {
        super.logEvent(event);
        // Every context update is passed to the engine, which ignores invalid utterances and null
        // text.
        getEngine().speak(new SpeakRequest(event.context, event));
    }

    @Override
    public final void onExit(UserReadyState userReadyState, State state, StateEvent stateEvent) {
    }

    @Override
    public final void visitActionFailure(ActionFailureEvent event) {
        SpeakRequest buildRequest = buildRequest(event);
        if (buildRequest != null) {
            getEngine().speak(buildRequest);
        }
    }

    @Override
    public final void visitActionSuccessful(ActionSuccessfulEvent event) {
        SpeakRequest buildRequest = buildRequest(event);
        if (buildRequest != null) {
            getEngine().speak(buildRequest);
        }
    }

    @Override
    public final void visitAppBackgrounded(AppBackgroundedEvent event) {
        super.logEvent(event);
        getEngine().suspend();
    }

    @Override
    public final void visitAppForegrounded(AppForegroundedEvent event) {
        super.logEvent(event);
        getEngine().resume();
    }

    @Override
    public final void visitContextChanged(ContextChangedEvent event) {
        SpeakRequest buildRequest = buildRequest(event);
        // An invalid utterance skips speak(), but buildRequest has already stored it as
        // lastRequest.
        if (buildRequest != null && buildRequest.utterance.isValid()) {
            getEngine().speak(buildRequest);
        }
    }

    @Override
    public final void onEnter(SelfNamedState selfNamedState, State state, StateEvent stateEvent) {
        super.logStateEntered(selfNamedState, state, stateEvent);
        // Read on state entry so cloudEnabled matches the engine that getEngine() picks.
        this.cloudEnabled = TtsSettings.isCloudTtsEnabled();
        this.engine = TtsSettings.getEngine();
        getEngine().start();
    }

    @Override
    public final void onEnter(PausedState pausedState, State state, StateEvent stateEvent) {
        super.logStateEntered(pausedState, state, stateEvent);
        SpeakRequest buildRequest = buildRequest(stateEvent);
        if (buildRequest != null) {
            getEngine().speak(buildRequest);
        }
    }

    @Override
    public final void onEnter(ReadyState readyState, State state, StateEvent stateEvent) {
        // On entering ReadyState, only completion and cancellation events are spoken, and this
        // entry is not logged.
        if ((stateEvent instanceof ActionCompletedEvent) || (stateEvent instanceof IntentCancelledEvent)) {
            getEngine().speak(buildRequest(stateEvent));
        }
    }

    @Override
    public final void onEnter(UserReadyState userReadyState, State state, StateEvent stateEvent) {
        super.logStateEntered(userReadyState, state, stateEvent);
        // An entity prompt is spoken by its own event (visitor above); once is enough.
        if (stateEvent instanceof EntityPromptEvent) {
            return;
        }
        SpeakRequest buildRequest = buildRequest(stateEvent);
        if (buildRequest != null) {
            getEngine().speak(buildRequest);
        }
    }

    /**
     * Returns null for events that carry no context. Otherwise it builds the request and stores it
     * in lastRequest, even if the caller then decides not to speak it.
     */
    public final SpeakRequest buildRequest(StateEvent stateEvent) {
        if (!(stateEvent instanceof ContextAware)) {
            return null;
        }
        this.lastRequest = new SpeakRequest(((ContextAware) stateEvent).getContext(), stateEvent);
        return this.lastRequest;
    }

    public static TtsEventHandler getInstance() {
        return INSTANCE;
    }
}
