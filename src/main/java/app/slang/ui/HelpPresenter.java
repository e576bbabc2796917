/*
 * Translates client state machine activity into help-UI updates. It acts both as a visitor for
 * many event types and as a listener for state entry and exit, and mostly forwards each transition
 * to a view manager cast to SlangManager. Entering the uninitialized state with a
 * StartupCompletedEvent records the startup config and may replace the default view with an
 * app-supplied UIProvider, so later handlers depend on that step having run. The shared state is
 * the singleton, the two view references, a suspended flag tied to app background and foreground,
 * and a paused flag set on locale changes and consumed on the next intent success.
 */
package app.slang.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.voice.api.SdkConfig;
import app.voice.api.SdkException;
import app.help.IntentCallback;
import app.help.UIProvider;
import e.a.a.model.IntentTemplate;
import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.UserContext;
import app.net.response.ConfigSnapshot;
import app.net.response.EntitySnapshot;
import app.util.core.ErrorReport;
import app.util.core.ThreadPools;
import app.statemachine.ClientStateMachine;
import app.statemachine.DisabledState;
import app.statemachine.IntentUnrecognizedState;
import app.statemachine.PausedState;
import app.statemachine.ReadyState;
import app.statemachine.SelfNamedState;
import app.statemachine.TextReadyState;
import app.statemachine.UninitializedState;
import app.statemachine.UserReadyState;
import app.statemachine.ActionCompletedEvent;
import app.statemachine.ActionFailureEvent;
import app.statemachine.ActionSuccessfulEvent;
import app.statemachine.ActivityPausedEvent;
import app.statemachine.ActivityResumedEvent;
import app.statemachine.ActivityStartedEvent;
import app.statemachine.ActivityStoppedEvent;
import app.statemachine.AppBackgroundedEvent;
import app.statemachine.AppForegroundedEvent;
import app.statemachine.ClientConfigEvent;
import app.statemachine.ClientErrorEvent;
import app.statemachine.ClientReadyEvent;
import app.statemachine.ClientShutdownEvent;
import app.statemachine.ContextAttachedEvent;
import app.statemachine.ContextAware;
import app.statemachine.ContextChangedEvent;
import app.statemachine.ContextUpdatedEvent;
import app.statemachine.ErrorEvent;
import app.statemachine.InitFailureEvent;
import app.statemachine.InitSuccessEvent;
import app.statemachine.IntentCancelledEvent;
import app.statemachine.IntentSuccessEvent;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.NetworkReachabilityEvent;
import app.statemachine.PartialTextEvent;
import app.statemachine.LocaleContext;
import app.statemachine.SessionStartedEvent;
import app.statemachine.SettingsChangedEvent;
import app.statemachine.StartupCompletedEvent;
import app.statemachine.TextAvailableEvent;
import app.statemachine.TriggerEvent;
import app.statemachine.TtsControlEvent;
import app.statemachine.TtsOutputBeginEvent;
import app.statemachine.TtsOutputEndEvent;
import app.statemachine.UserCanceledEvent;
import app.statemachine.UserTimeoutEvent;
import app.statemachine.State;
import app.statemachine.StateEvent;
import app.events.core.ComponentType;
import app.events.core.StateLogger;
import app.speech.overlay.FloatingButton;
import app.speech.overlay.SpeechOverlay;
import app.resources.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * This class will manage the slang View.
 */
public class HelpPresenter extends StateLogger implements LocaleChangedEvent.Visitor, NetworkReachabilityEvent.Visitor,
        PartialTextEvent.Visitor, ClientConfigEvent.Visitor, TtsOutputBeginEvent.Visitor,
        TtsOutputEndEvent.Visitor, TtsControlEvent.Visitor, UserCanceledEvent.Visitor,
        ContextAttachedEvent.Visitor, ClientReadyEvent.Visitor, ContextUpdatedEvent.Visitor,
        SessionStartedEvent.Visitor, ActionFailureEvent.Visitor, ActionSuccessfulEvent.Visitor,
        ActivityPausedEvent.Visitor, ActivityResumedEvent.Visitor, ActivityStartedEvent.Visitor,
        ActivityStoppedEvent.Visitor, AppBackgroundedEvent.Visitor, AppForegroundedEvent.Visitor,
        ContextChangedEvent.Visitor, ClientShutdownEvent.Visitor, IntentSuccessEvent.Visitor,
        DisabledState.DisabledStateListener, IntentUnrecognizedState.IntentUnrecognizedListener, PausedState.PausedListener, ReadyState.ReadyListener,
        SelfNamedState.SelfNamedListener, TextReadyState.TextReadyListener, UninitializedState.UninitializedListener, UserReadyState.UserReadyListener {

    /**
     * Shared singleton built when the class loads from the providers held by ServiceHub;
     * getInstance hands out this same object.
     */
    public static HelpPresenter instance = new HelpPresenter(ServiceHub.slangProvider, ServiceHub.bridgeProvider);

    /**
     * App-supplied provider. It is assigned only on startup when the config supplies one, and
     * fallbackView is nulled at the same moment.
     */
    public UIProvider controller;
    /**
     * Default view. The activity lifecycle handlers do their work only while this is non-null,
     * that is, while no app provider has replaced it.
     */
    public SlangProvider fallbackView;
    /**
     * Passed as the callback argument whenever the default view is opened on an activity.
     */
    public IntentCallback config;
    /**
     * Startup config taken from StartupCompletedEvent; it stays null until that transition enters
     * the uninitialized state.
     */
    public SdkConfig request;
    /**
     * True from an app-backgrounded event until the next app-foregrounded event; while set,
     * entering UserReadyState changes nothing in the view.
     */
    public boolean suspended = false;
    /**
     * Set by a locale change and cleared by the next intent success; it is read and written only
     * through the synchronized accessors below.
     */
    public boolean paused = false;

    static {
        HelpPresenter.class.getSimpleName();
    }

    public static HelpPresenter getInstance() {
        return instance;
    }

    /**
     * Controller and request both start as null and are filled in only when the startup transition
     * is handled.
     */
    public HelpPresenter(SlangProvider fallbackView, IntentCallback appDelegate) {
        this.fallbackView = fallbackView;
        this.config = appDelegate;
        this.controller = null;
        this.request = null;
    }

    /**
     * Prefers the app-supplied provider. Handlers below cast the result to SlangManager, so they
     * expect the default view to be in use.
     */
    public final UIProvider getController() {
        return (controller != null) ? controller : fallbackView;
    }

    @Override
    public final void init() {}

    @Override
    public final void onEnter(UninitializedState state, State previousState, StateEvent transition) {
        super.logStateEntered(state, previousState, transition);
        // Only a startup transition does anything here; for any other transition the method just
        // logs.
        if (transition instanceof StartupCompletedEvent) {
            request = ((StartupCompletedEvent) transition).config;
            UIProvider provider = request.getUIProvider();
            // An app provider is registered with ServiceHub and takes over from the default view,
            // which is dropped, so getController returns the app provider from then on.
            if (provider != null) {
                ServiceHub.register(provider);
                controller = provider;
                fallbackView = null;
            }
            // Opening on the start activity happens only when no app provider was installed, so
            // the SlangManager cast below always applies to the default view.
            if (request.getStartActivity() != null && controller == null) {
                UIProvider current = getController();
                Activity activity = request.getStartActivity();
                ((SlangManager) current).open(activity, config);
            }
        }
    }

    @Override
    public final void onEnter(ReadyState state, State previousState, StateEvent transition) {
        super.logStateEntered(state, previousState, transition);
        // After a successful init the view is marked initialized, its trigger button is shown and
        // it is attached to whatever activity is currently visible.
        if (transition instanceof InitSuccessEvent) {
            SlangManager slangView = (SlangManager) getController();
            slangView.initialized = true;
            slangView.triggerButton.show();
            slangView.attach(ActivityTracker.instance.getVisibleActivity());
        }
        // Error handling depends on the state being left. From stateSixth the error message is
        // applied as text; from stateSeventh the view is flagged for reload, the overlay and
        // speech session are readied for a retry, and the message is set as text before a refresh.
        // Every error path then resets and returns, so the branches below are skipped.
        if (transition instanceof ClientErrorEvent) {
            if (previousState.equals(ClientStateMachine.States.stateSixth)) {
                UIProvider provider = getController();
                String language = ((ClientErrorEvent) transition).error.message;
                ((SlangManager) provider).applyLanguage(language, null);
            } else if (previousState.equals(ClientStateMachine.States.stateSeventh)) {
                UIProvider provider = getController();
                String language = ((ClientErrorEvent) transition).error.message;
                SlangManager slangView = (SlangManager) provider;
                slangView.needsReload = true;
                slangView.overlay.prepareRetry();
                SpeechOverlay.resetSession();
                slangView.setLanguage(language, null);
                slangView.refresh();
            }
            ((SlangManager) getController()).reset();
            return;
        }
        // A non-empty context puts its text and locale on the view. A valid context ends handling
        // here, which skips the hide-and-reset step for completed or cancelled actions.
        if (transition instanceof ContextAware) {
            LocaleContext context = ((ContextAware) transition).getContext();
            if (context != null && !context.isEmpty()) {
                ((SlangManager) getController()).setLanguage(context.text, context.locale);
                if (context.isValid()) {
                    return;
                }
            }
        }
        if (transition instanceof ActionCompletedEvent || transition instanceof IntentCancelledEvent) {
            ((SlangManager) getController()).hideHelp();
            ((SlangManager) getController()).reset();
        }
    }

    @Override
    public final void onEnter(SelfNamedState state, State previousState, StateEvent transition) {
        super.logStateEntered(state, previousState, transition);
        // On an ErrorEvent the snapshot's entities are cached first, then the default view is
        // opened on the visible activity with the callback.
        if (transition instanceof ErrorEvent) {
            storeEntries(((ErrorEvent) transition).snapshot);
            UIProvider provider = getController();
            Activity activity = ActivityTracker.instance.getVisibleActivity();
            ((SlangManager) provider).open(activity, config);
        }
        // This settings event is posted on every entry into this state, whatever the transition
        // was.
        ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.UI));
    }

    @Override
    public final void onEnter(UserReadyState state, State previousState, StateEvent transition) {
        super.logStateEntered(state, previousState, transition);
        // While the app is backgrounded, entering this state makes no UI change.
        if (suspended) {
            return;
        }
        if (transition instanceof TriggerEvent) {
            ((SlangManager) getController()).updateStateFromIntents();
        }
        // Unlike the ReadyState path, the context is used here without a null or emptiness check.
        // A valid context returns before restartHelp; any other case, including transitions that
        // carry no context, falls through and restarts the help.
        if (transition instanceof ContextAware) {
            LocaleContext context = ((ContextAware) transition).getContext();
            ((SlangManager) getController()).setLanguage(context.text, context.locale);
            if (context.isValid()) {
                return;
            }
        }
        ((SlangManager) getController()).restartHelp();
    }

    @Override
    public final void onEnter(TextReadyState state, State previousState, StateEvent transition) {
        super.logStateEntered(state, previousState, transition);
        // New recognized text becomes the pending message with no pending language. It is pushed
        // into the overlay, which is then re-laid out before the view refreshes.
        if (transition instanceof TextAvailableEvent) {
            String text = ((TextAvailableEvent) transition).text;
            Locale currentLocale = UserContext.instance.locale;
            SlangManager slangView = (SlangManager) getController();
            slangView.pendingMessage = text;
            slangView.pendingLanguage = null;
            slangView.overlay.setText(slangView.pendingMessage);
            slangView.overlay.updateLayout();
            slangView.refresh();
        }
        // Progress is shown for every entry into this state. A UI state of 4 is moved back to 2,
        // for example 4 becomes 2 and then refreshes, while any other value is left alone.
        SlangManager slangView = (SlangManager) getController();
        slangView.overlay.showProgress();
        if (slangView.state == 4) {
            slangView.state = 2;
            slangView.refresh();
        }
    }

    @Override
    public final void onExit(TextReadyState state, State nextState, StateEvent nextTransition) {
        super.logStateExited(state, nextState, nextTransition);
    }

    @Override
    public final void onEnter(IntentUnrecognizedState state, State previousState, StateEvent transition) {
        super.logStateEntered(state, previousState, transition);
        if (transition instanceof ContextAware) {
            LocaleContext context = ((ContextAware) transition).getContext();
            ((SlangManager) getController()).setLanguage(context.text, context.locale);
        }
    }

    @Override
    public final void onEnter(PausedState state, State previousState, StateEvent transition) {
        super.logStateEntered(state, previousState, transition);
        // After a user timeout the overlay is cleared and set to idle, the UI state becomes 3, and
        // the view refreshes and resets.
        if (transition instanceof UserTimeoutEvent) {
            SlangManager slangView = (SlangManager) getController();
            slangView.overlay.clear();
            slangView.overlay.showIdle();
            slangView.state = 3;
            slangView.refresh();
            ((SlangManager) getController()).reset();
        }
    }

    @Override
    public final void onEnter(DisabledState state, State previousState, StateEvent transition) {
        super.logStateEntered(state, previousState, transition);
        // After an init failure the view handles the failure and is marked uninitialized.
        // visitNetworkReachability checks that flag, so the trigger button is not shown again when
        // the network returns.
        if (transition instanceof InitFailureEvent) {
            ErrorReport error = ((InitFailureEvent) transition).error;
            UIProvider provider = getController();
            new SdkException(error.message);
            SlangManager slangView = (SlangManager) provider;
            slangView.onInitFailure();
            slangView.initialized = false;
        }
    }

    @Override
    public final void onExit(UserReadyState state, State nextState, StateEvent nextTransition) {
        super.logStateExited(state, nextState, nextTransition);
        // Leaving for any reason other than a user cancel clears the overlay. A cancel is left
        // alone here because visitUserCanceled does its own cleanup.
        if (!(nextTransition instanceof UserCanceledEvent)) {
            SlangManager slangView = (SlangManager) getController();
            slangView.overlay.clear();
            slangView.refresh();
        }
    }

    /**
     * Applies the attached context's text and locale to the view without any null check on the
     * context.
     */
    public final void visitContextAttached(final ContextAttachedEvent event) {
        super.logEvent(event);
        ((SlangManager) getController()).applyLanguage(event.context.text, event.context.locale);
    }

    @Override
    public final void visitContextChanged(final ContextChangedEvent event) {
        // This event is not logged, and it changes the view only when it carries a locale context.
        if (event.localeContext != null) {
            ((SlangManager) getController()).onLanguageChange(event.localeContext.text, event.localeContext.locale);
        }
    }

    /**
     * Puts the view in idle with UI state 3, the same as the timeout path but without clearing the
     * overlay or resetting.
     */
    public final void visitClientReady(final ClientReadyEvent event) {
        super.logEvent(event);
        SlangManager slangView = (SlangManager) getController();
        slangView.overlay.showIdle();
        slangView.state = 3;
        slangView.refresh();
    }

    @Override
    public final void visitNetworkReachability(NetworkReachabilityEvent event) {
        // Reachable together with initialized re-enables the UI. If the UI state is 2 or 4, a
        // trigger click is also sent, and the offline mark is removed unless keepOverlay is set.
        // Any other case, such as reachable but not yet initialized, hides the button. If the
        // overlay state is then 2, the overlay is cleared, marked offline, and an error task is
        // posted to the main thread.
        if (getController() != null) {
            UIProvider provider = getController();
            boolean reachable = event.reachable;
            SlangManager slangView = (SlangManager) provider;
            slangView.onNetworkChange(reachable);
            if (reachable && slangView.initialized) {
                int uiState = slangView.state;
                if (uiState == 2 || uiState == 4) {
                    ((LocaleProvider) slangView.provider).sendTriggerClick();
                }
                slangView.triggerButton.show();
                if (!slangView.keepOverlay) {
                    slangView.overlay.setOffline(false);
                }
            } else {
                slangView.triggerButton.hide();
                if (slangView.overlay.state == 2) {
                    slangView.overlay.clear();
                    slangView.overlay.setOffline(true);
                    ThreadPools.postToMain(new NetworkErrorTask(slangView));
                }
            }
        }
    }

    @Override
    public final void visitLocaleChanged(final LocaleChangedEvent event) {
        super.logEvent(event);
        // Only raises the paused flag; the next IntentSuccessEvent acts on it.
        setPaused(true);
    }

    @Override
    public final void visitContextUpdated(final ContextUpdatedEvent event) {
        super.logEvent(event);
        LocaleContext context = event.context;
        ((SlangManager) getController()).setLanguage(context.text, context.locale);
    }

    public final void visitSessionStarted(final SessionStartedEvent event) {
        super.logEvent(event);
        ((SlangManager) getController()).updateStateFromIntents();
        ((SlangManager) getController()).restartHelp();
    }

    /**
     * Partial recognition text follows the same path as TextAvailableEvent in TextReadyState, but
     * without showing progress or adjusting the UI state.
     */
    public final void visitPartialText(final PartialTextEvent event) {
        super.logEvent(event);
        UIProvider provider = getController();
        String text = event.text;
        Locale locale = event.state.locale;
        SlangManager slangView = (SlangManager) provider;
        slangView.pendingMessage = text;
        slangView.pendingLanguage = null;
        slangView.overlay.setText(slangView.pendingMessage);
        slangView.overlay.updateLayout();
        slangView.refresh();
    }

    @Override
    public final void visitActionFailure(final ActionFailureEvent event) {
        // Action results change the view only when they carry a non-null, non-empty locale
        // context.
        if (event.localeContext != null && !event.localeContext.isEmpty()) {
            ((SlangManager) getController()).setLanguage(event.localeContext.text, event.localeContext.locale);
        }
    }

    @Override
    public final void visitActionSuccessful(final ActionSuccessfulEvent event) {
        if (event.localeContext != null && !event.localeContext.isEmpty()) {
            ((SlangManager) getController()).setLanguage(event.localeContext.text, event.localeContext.locale);
        }
    }

    @Override
    public final void visitTtsControl(TtsControlEvent event) {
    }

    @Override
    public final void visitIntentSuccess(final IntentSuccessEvent event) {
        // Entities are cached on every intent success. The rest runs only after a locale change
        // has set the paused flag.
        storeEntries(event.snapshot);
        if (isPaused()) {
            // The flag is cleared before the UI work, so a second success without a new locale
            // change skips this block. The text comes from the snapshot's secondary buffer
            // together with the user's current locale. The overlay locale is then updated, and the
            // locale change task is posted to the main thread.
            setPaused(false);
            UIProvider provider = getController();
            String text = event.snapshot.config.secondaryBuffer.getMessage();
            Locale locale = UserContext.instance.locale;
            ((SlangManager) provider).setLanguage(text, locale);
            UIProvider current = getController();
            Locale currentLocale = UserContext.instance.locale;
            SlangManager slangView = (SlangManager) current;
            slangView.overlay.setLocale(currentLocale);
            ThreadPools.postToMain(new LocaleChangeTask(slangView, currentLocale));
        }
    }

    @Override
    public final void visitTtsOutputBegin(TtsOutputBeginEvent event) {
        super.logEvent(event);
        ((SlangManager) getController()).onAttached();
    }

    @Override
    public final void visitTtsOutputEnd(TtsOutputEndEvent event) {
        // Help is always hidden when speech output ends. It is then restarted if the machine is in
        // stateSixth, or the view is reset if it is in stateFifth; in any other state nothing more
        // happens.
        super.logEvent(event);
        ((SlangManager) getController()).hideHelp();
        if (ClientStateMachine.getInstance().getCurrentState().equals(ClientStateMachine.States.stateSixth)) {
            ((SlangManager) getController()).restartHelp();
        } else if (ClientStateMachine.getInstance().getCurrentState().equals(ClientStateMachine.States.stateFifth)) {
            ((SlangManager) getController()).reset();
        }
    }

    @Override
    public final void visitAppForegrounded(AppForegroundedEvent event) {
        super.logEvent(event);
        // Clears the flag that makes UserReadyState entry return early.
        suspended = false;
    }

    @Override
    public final void visitAppBackgrounded(AppBackgroundedEvent event) {
        super.logEvent(event);
        // UI state 1 is applied and refreshed before the view is marked suspended.
        SlangManager slangView = (SlangManager) getController();
        slangView.state = 1;
        slangView.refresh();
        suspended = true;
    }

    public final void visitActivityPaused(ActivityPausedEvent event) {
        super.logEvent(event);
        if (fallbackView != null) {
            event.activity.get();
        }
    }

    public final void visitActivityResumed(ActivityResumedEvent event) {
        super.logEvent(event);
        // Moving views between activities applies only to the default view; with an app provider
        // nothing happens.
        SlangProvider provider = fallbackView;
        if (provider != null) {
            Activity activity = event.activity.get();
            SlangManager slangView = (SlangManager) provider;
            // Views are moved only while the view is enabled and showing. That happens when there
            // is no visible activity yet, or when SlangManager.shouldAttach accepts the resumed one.
            if (slangView.started && slangView.isShowing()) {
                Activity visibleActivity = ActivityTracker.instance.getVisibleActivity();
                if (visibleActivity == null || SlangManager.shouldAttach(activity)) {
                    // Detach the views from the previously visible activity before moving them
                    SpeechOverlay overlay = slangView.overlay;
                    // The help container is emptied and the overlay root is removed from its
                    // parent. An Android view that already has a parent cannot be added to another
                    // one, so this must happen before attachOverlay. It happens only when some
                    // activity was visible.
                    if (overlay != null && visibleActivity != null) {
                        ((ViewGroup) overlay.rootView.findViewById(R.id.help_container)).removeAllViews();
                        ((ViewGroup) overlay.rootView.getParent()).removeView(overlay.rootView);
                    }
                    FloatingButton triggerButton = slangView.triggerButton;
                    // The button view is detached only when it is not meant to stay attached and
                    // the previous activity's hierarchy holds a view with its id.
                    if (triggerButton != null && visibleActivity != null) {
                        View buttonView = triggerButton.view;
                        if (buttonView != null && !triggerButton.keepAttached
                                && visibleActivity.findViewById(buttonView.getId()) != null) {
                            ((ViewGroup) triggerButton.view.getParent()).removeView(triggerButton.view);
                        }
                    }
                    // The tracker is updated to the resumed activity first; then the trigger and
                    // overlay are attached to it, in that order, and the view refreshes.
                    ActivityTracker.instance.setVisibleActivity(activity);
                    slangView.attachTrigger(activity);
                    slangView.attachOverlay(activity);
                    slangView.refresh();
                }
            }
        }
    }

    @Override
    public final void visitActivityStarted(ActivityStartedEvent event) {
        super.logEvent(event);
        if (fallbackView != null) {
            Activity activity = event.activity.get();
        }
    }

    @Override
    public final void visitActivityStopped(ActivityStoppedEvent event) {
        super.logEvent(event);
        if (fallbackView != null) {
            Activity activity = event.activity.get();
        }
    }

    @Override
    public final void visitUserCanceled(final UserCanceledEvent event) {
        super.logEvent(event);
        // A cancel caused by backgrounding applies empty text with no locale. Any other reason
        // clears the overlay, refreshes and hides the help.
        if (event.reason == UserCanceledEvent.CancelReason.APP_BACKGROUNDED) {
            ((SlangManager) getController()).applyLanguage("", null);
        } else {
            SlangManager slangView = (SlangManager) getController();
            slangView.overlay.clear();
            slangView.refresh();
            ((SlangManager) getController()).hideHelp();
        }
        // A back button cancel also sets UI state 1. Every cancel reason ends with a reset.
        if (event.reason == UserCanceledEvent.CancelReason.BACK_BUTTON_CLICK) {
            SlangManager slangView = (SlangManager) getController();
            slangView.state = 1;
            slangView.refresh();
        }
        ((SlangManager) getController()).reset();
    }

    /**
     * Synchronized so that a flag written on one thread is seen by the thread that handles the
     * next intent success.
     */
    public final synchronized void setPaused(boolean state) {
        paused = state;
    }

    public final synchronized boolean isPaused() {
        return paused;
    }

    // Caches each template's entity under the template name.
    public static void storeEntries(ConfigSnapshot snapshot) {
        // A new map is built on every call and handed over whole to the language cache. If two
        // templates share a name, the later entry in the list wins.
        HashMap<String, EntitySnapshot> map = new HashMap<>();
        for (IntentTemplate entry : snapshot.config.getItems()) {
            map.put(entry.name, entry.entity);
        }
        ServiceHub.languageCache.update(map);
    }
}
