/*
 * Connects state-machine events and states to the current ASR engine. The engine is rebuilt when
 * the SelfNamedState is entered or the locale changes, and listening starts when the user-ready
 * state is entered. That entry records the request, the listen duration and whether listening must
 * wait; a deferred start then runs in visitTtsOutputEnd. The engine field is shared by every
 * handler and stays null until one of the two creation paths has run.
 */
package asr.engine;

import android.Manifest;

import app.logging.Logger;

import e.a.a.runtime.UserContext;
import app.statemachine.AppBackgroundedEvent;
import app.statemachine.AppForegroundedEvent;
import app.statemachine.AsrHintsAvailableEvent;
import app.statemachine.IntentState;
import app.statemachine.AsrPartialResultEvent;
import app.statemachine.AsrResultEvent;
import app.statemachine.ClientStateMachine;
import app.statemachine.ContextAware;
import app.statemachine.IntentAware;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.NetworkReachabilityEvent;
import app.statemachine.SelfNamedState;
import app.statemachine.State;
import app.statemachine.StateEvent;
import app.statemachine.TriggerEvent;
import app.statemachine.TtsOutputBeginEvent;
import app.statemachine.TtsOutputEndEvent;
import app.statemachine.UserCanceledEvent;
import app.statemachine.UserReadyState;
import app.events.core.StateLogger;

import java.util.Locale;

public class AsrFeature extends StateLogger implements AsrHintsAvailableEvent.Visitor, LocaleChangedEvent.Visitor,
        NetworkReachabilityEvent.Visitor, AsrPartialResultEvent.Visitor, AsrResultEvent.Visitor,
        TtsOutputBeginEvent.Visitor, TtsOutputEndEvent.Visitor, UserCanceledEvent.Visitor,
        AppBackgroundedEvent.Visitor, AppForegroundedEvent.Visitor, SelfNamedState.SelfNamedListener, UserReadyState.UserReadyListener {
    /**
     * Replaced on each creation path; only visitNetworkReachability checks it for null, so the
     * other handlers need it created first.
     */
    public AsrEngine engine;
    public IntentState request;
    public static String TAG = "g";
    public static AsrFeature INSTANCE = new AsrFeature();
    public int listenDurationMs = AsrEngineFactory.getListenDurationMs();

    public static AsrFeature getInstance() {
        return INSTANCE;
    }

    /**
     * Set on every user-ready entry; true means listening waits for speech output to end.
     */
    public boolean asrSkipped;

    public AsrFeature() {
    }

    public void visitAsrHintsAvailable(AsrHintsAvailableEvent event) {
        super.logEvent(event);
        engine.setLanguageSets(event.hints);
    }

    @Override
    public void visitLocaleChanged(LocaleChangedEvent event) {
        super.logEvent(event);
        // A new locale can change which engine the factory picks, so a fresh engine is built
        // instead of only updating the locale on the old one.
        engine = AsrEngineFactory.createEngine(event.locale);
        engine.initialize();
        engine.setLocale(event.locale);
    }

    @Override
    public void visitNetworkReachability(NetworkReachabilityEvent event) {
        // Only a loss of reachability matters here; listening is then stopped, and a missing
        // engine is skipped.
        if (event.reachable == true) {
            return;
        }
        if (engine != null) {
            engine.stop();
        }
    }

    public void visitAsrPartialResult(AsrPartialResultEvent event) {
        super.logEvent(event);
        // Partial text equal to the record-audio permission name makes the engine show its
        // permission prompt; a final result with the same text restarts recognition instead.
        if (event.text.equals(Manifest.permission.RECORD_AUDIO)) {
            engine.showPrompt();
        }
    }

    public void visitAsrResult(AsrResultEvent event) {
        super.logEvent(event);
        if (event.text.equals(Manifest.permission.RECORD_AUDIO)) {
            engine.restart();
        }
    }

    @Override
    public void visitTtsOutputBegin(TtsOutputBeginEvent event) {

    }

    @Override
    public void visitTtsOutputEnd(TtsOutputEndEvent event) {
        super.logEvent(event);

        // Only a start deferred by onEnter runs here, and only while the machine is in stateSixth;
        // the flag is cleared first so a later end of speech output does not start listening
        // again.
        if (asrSkipped) {
            if (ClientStateMachine.getInstance().getCurrentState().equals(ClientStateMachine.States.stateSixth)) {
                asrSkipped = false;
                engine.start(new RecognitionRequest(request, listenDurationMs));
            }
        }
    }

    @Override
    public void visitUserCanceled(UserCanceledEvent event) {
        super.logEvent(event);
        engine.cancel();
    }

    @Override
    public void visitAppBackgrounded(AppBackgroundedEvent event) {

    }

    @Override
    public void visitAppForegrounded(AppForegroundedEvent event) {

    }

    @Override
    public void onEnter(UserReadyState state,
                        State fromState,
                        StateEvent cause) {
        super.logStateEntered(state, fromState, cause);
        if (cause instanceof IntentAware) {
            // When the cause carries no intent state, the request from an earlier entry is kept.
            request = ((IntentAware) cause).getIntentState();
        }
        if (cause instanceof TriggerEvent) {
            int priority = ((TriggerEvent) cause).priority;
            // The trigger's priority doubles as the listen duration: -1 gives the factory's 6000
            // ms, and any other value, such as 3000, is used directly as milliseconds.
            listenDurationMs = priority == -1 ? AsrEngineFactory.getListenDurationMs() :  priority;

            Logger.info(TAG,"Setting ASR listen duration to: "+listenDurationMs+"ms",null);
        }

        if (cause instanceof ContextAware) {
            // A valid attached context defers listening until speech output ends; causes without a
            // context never defer.
            asrSkipped = ((ContextAware) cause).getContext().isValid();
        } else {
            asrSkipped = false;
        }

        if (asrSkipped) {
            return;
        }

        engine.start(new RecognitionRequest(request, listenDurationMs));
    }

    @Override
    public void onExit(UserReadyState state,
                       State toState,
                       StateEvent cause) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onEnter(SelfNamedState state,
                        State fromState,
                        StateEvent cause) {
        super.logStateEntered(state, fromState, cause);

        Locale locale = UserContext.instance.locale;
        engine = AsrEngineFactory.createEngine(locale);
        engine.initialize();
        engine.setLocale(locale);
    }
}
