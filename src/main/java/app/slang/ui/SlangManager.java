/*
 * Drives the assistant's on-screen UI in the activity ActivityTracker follows: a draggable
 * floating trigger, a speech overlay with its help panel, and a first-use hint. open() stores the
 * callback, fills the overlay's phrases and places the trigger; start() then inflates and attaches
 * the views and marks the manager initialized. The int state chooses what refreshView shows: 1 and
 * 3 show the trigger and hide the overlay (help shown in 1, hidden in 3), 2 shows the overlay, any
 * other value shows the overlay without help. The package's Runnable tasks call back through the
 * static accessors.
 */
package app.slang.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.CommonConfig;
import app.help.HelpEntry;
import app.help.IntentCallback;
import app.help.Types;
import app.voice.api.Stage;
import app.resources.DrawableIds;
import app.resources.R;
import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.PreferenceStore;
import e.a.a.runtime.UserContext;
import app.speech.overlay.FloatingButton;
import app.speech.overlay.NuxDismissListener;
import app.speech.overlay.NuxPanel;
import app.speech.overlay.NuxTextUpdater;
import app.speech.overlay.ReplayClickListener;
import app.speech.overlay.SpeechOverlay;
import app.speech.overlay.StopClickListener;
import app.ui.help.HelpPanel;
import app.ui.settings.LocaleSettingsHandler;
import app.ui.settings.SettingsEventDispatcher;
import app.util.core.ThreadPools;
import app.util.core.ViewUtil;
import in.sydatia.internal.subsystems.ui.common.settings.SettingsWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SlangManager implements SlangProvider, Types {
    /**
     * Set by open(); collectTags, buildView and showNux cast it to LocaleProvider, so open() must
     * come before them and the callback must be a LocaleProvider.
     */
    public IntentCallback provider;
    /**
     * Accessed through the synchronized accessors; true from start() until ResumeTask clears it,
     * and refreshView hides both views while it is false.
     */
    public boolean initialized;
    /**
     * Set by open(); DelayedStartTask restarts only a manager that has been opened.
     */
    public boolean started;
    /**
     * Set by applyLocale, cleared by open and updateStateFromIntents; while set, resetState keeps
     * the current state rather than returning to 1.
     */
    public boolean needsReload;
    public boolean paused;
    /**
     * Starts false and follows onNetworkChange; attachTrigger grays the button while it is false.
     */
    public boolean triggerEnabled;
    public boolean launched;
    /**
     * When non-null, buildView and LocaleChangeTask show it as a prompt; setLanguage clears it.
     */
    public String pendingLanguage;
    /**
     * The title set by setLanguage; buildView and LocaleChangeTask apply it again so it outlives a
     * rebuilt overlay.
     */
    public String pendingMessage;
    public LocaleSettingsHandler localeTracker;
    /**
     * Ids for collectTags; null selects every cached help entry.
     */
    public Set<String> supportedLocales;
    /**
     * Starts at 1; setState, resetState and updateStateFromIntents change it, each followed by
     * refreshView.
     */
    public int state;
    public FloatingButton triggerButton;
    public SpeechOverlay helpView;
    public NuxPanel nuxController;
    /**
     * updateStateFromIntents compares it with FIRST_TRIGGER; it starts as NONE.
     */
    public Types.TriggerMode triggerType;
    /** The overlay, under the name HelpPresenter uses: the same object as helpView. */
    public final SpeechOverlay overlay;
    /** When set, the overlay keeps its offline look after the network returns. */
    public boolean keepOverlay;
    /** The language setting behind the overlay's locale text. */
    public final SettingsWidget settingsWidget = new SettingsWidget();

    static {
        SlangManager.class.getSimpleName();
    }

    public SlangManager() {
        // Starting uninitialized in state 1 means refreshView hides both views until start()
        // succeeds.
        this.state = 1;
        this.triggerButton = new FloatingButton(DrawableIds.slang_lib_slang_mic_v2);
        this.helpView = new SpeechOverlay();
        this.overlay = this.helpView;
        this.nuxController = new NuxPanel();
        this.triggerType = Types.TriggerMode.NONE;
        this.setInitialized(false);
    }

    public final synchronized boolean isInitialized() {
        return this.initialized;
    }

    public final synchronized void setInitialized(boolean value) {
        this.initialized = value;
    }

    public final synchronized boolean isTriggerEnabled() {
        return this.triggerEnabled;
    }

    public final synchronized void setTriggerEnabled(boolean value) {
        this.triggerEnabled = value;
    }

    public void open(Activity activity, IntentCallback callback) {
        // The callback is stored first because collectTags, called just below, reads it.
        this.provider = callback;
        this.started = true;
        this.needsReload = false;
        SpeechOverlay helpView = this.helpView;
        List<String> phrases = this.collectTags();
        helpView.phrases = phrases;
        FloatingButton triggerButton = this.triggerButton;
        // The position is always CENTER_BOTTOM, so the switch takes its default branch: x is half
        // the shorter screen side and y the longer side, e.g. (540, 1920) on a 1080x1920 screen.
        Types.Position position = Types.Position.CENTER_BOTTOM;
        boolean embedded = triggerButton.embedded;
        if (!embedded) {
            int[] screenSize = ViewUtil.getScreenSize();
            // Shorter side as width and longer as height gives portrait coordinates whatever the
            // current rotation, matching the PORTRAIT orientation used below.
            int x = Math.min(screenSize[0], screenSize[1]);
            int y = Math.max(screenSize[0], screenSize[1]);
            switch (position) {
                case LEFT_TOP:
                    x = 0;
                    y = 0;
                    break;
                case CENTER_TOP:
                    x /= 2;
                    y = 0;
                    break;
                case RIGHT_TOP:
                    y = 0;
                    break;
                case LEFT_CENTER:
                    x = 0;
                    y /= 2;
                    break;
                case CENTER:
                    x /= 2;
                    y /= 2;
                    break;
                case RIGHT_CENTER:
                    y /= 2;
                case RIGHT_BOTTOM:
                    break;
                case LEFT_BOTTOM:
                    x = 0;
                    break;
                default:
                    x /= 2;
                    break;
            }
            // -1 as the saved X means no position has been saved; the button's locked flag is then
            // set.
            if (PreferenceStore.getInstance().getTriggerPosX() == -1.0F) {
                triggerButton.locked = true;
            }
            float posX = x;
            float posY = y;
            float offset = 0;
            if (!triggerButton.embedded) {
                ViewUtil.Orientation orientation = ViewUtil.Orientation.PORTRAIT;
                // A saved position takes precedence over the default one.
                if (PreferenceStore.getInstance().getTriggerPosX() != -1.0F) {
                    triggerButton.moveTo(PreferenceStore.getInstance().getOrientation(), PreferenceStore.getInstance().getTriggerPosX(), PreferenceStore.getInstance().getTriggerPosY());
                } else {
                    triggerButton.moveTo(orientation, posX + offset, posY + offset);
                }
            }
        }
        // With no visible activity and none passed in, start() is skipped and the manager stays
        // uninitialized; since started is already true, a later DelayedStartTask can start it.
        if (ActivityTracker.instance.getVisibleActivity() == null && activity == null) {
            return;
        }
        // Without an activity the visible one is kept, and start() attaches the views there.
        if (activity != null) ActivityTracker.instance.trackActivity(activity);
        this.start();
    }

    public void onActivityResumed(Activity activity) {
        ActivityTracker.instance.trackActivity(activity);
        // Tracking happens even when Stage is disabled; only the deferred start needs it enabled.
        if(!Stage.isEnabled()) {
            return;
        }
        ThreadPools.postToMain(new DelayedStartTask(this));
    }

    public void onAttached() {
    }

    public final void start() {
        Activity activity = ActivityTracker.instance.getVisibleActivity();
        // Returns only when the visible activity already has the ts_text view and the manager is
        // initialized; every other case builds the views again in that activity.
        if(activity != null && !isTextViewMissing(activity) && this.isInitialized()) {
            return;
        } else {
            // The locale settings handler is created and registered with the dispatcher once per
            // manager, so later starts do not add a second listener.
            if(this.localeTracker == null) {
                LocaleSettingsHandler handler = new LocaleSettingsHandler(this.provider);
                this.localeTracker = handler;
                SettingsEventDispatcher dispatcher = SettingsEventDispatcher.INSTANCE;
                dispatcher.listeners.add(handler);
                handler.observers.add(dispatcher);
                // Push the current locale settings to every observer.
                for (Object observer : handler.observers) {
                    Set<String> locales = handler.localesByName.keySet();
                    SettingsEventDispatcher target = (SettingsEventDispatcher) observer;
                    target.broadcast("supported_locales", locales);
                    target.broadcast("current_locale", LocaleSettingsHandler.localeLabel(((LocaleProvider) handler.host).currentLocale()));
                }
            }
            // addContentView draws later views above earlier ones, so the overlay goes on top of
            // the trigger; the hint task is posted to the main thread rather than run inline.
            this.attachTrigger(activity);
            this.buildView(activity);
            ThreadPools.postToMain(new AttachViewTask(this, activity));
            // The flag is set before refreshView, which would otherwise hide the views just
            // attached.
            this.setInitialized(true);
            this.refreshView();
        }
    }

    public final void attachTrigger(Activity activity) {
        FloatingButton trigger = this.triggerButton;
        IntentCallback host = this.provider;
        RelativeLayout root = (RelativeLayout)ViewUtil.findViewIfLaidOut(activity, R.layout.slang_lib_slangtriggerbuttonv2);
        View img = ViewUtil.findViewIfLaidOut(activity, R.id.slang_button_v2);
        // A fresh trigger is inflated unless the trigger root layout is absent and the button view
        // is present; both other combinations inflate.
        if(root != null || img == null) {
            RelativeLayout newRoot = (RelativeLayout)View.inflate(activity, R.layout.slang_lib_slangtriggerbuttonv2, null);
            trigger.view = ViewUtil.findViewIfLaidOut(activity, R.id.slang_button_v2);
            // Color 0 is transparent, so only the button shows over the activity.
            newRoot.setBackgroundColor(0);
            trigger.view = newRoot.findViewById(R.id.slang_button_v2);
            ((ImageView)trigger.view).setImageResource(trigger.edge);
            trigger.view.setOnTouchListener(trigger.new DragTouchListener(host));
            trigger.grayscale = false;
            activity.addContentView(newRoot, ViewUtil.getFullScreenParams());
            // The saved orientation int indexes ViewUtil.Orientation.values(), defaulting to the
            // first constant.
            ViewUtil.Orientation orientation = ViewUtil.Orientation.values()[PreferenceStore.getInstance().prefs.getInt("orientation", 0)];
            trigger.moveTo(orientation, PreferenceStore.getInstance().getTriggerPosX(), PreferenceStore.getInstance().getTriggerPosY());
        } else {
            // The host layout already contains the trigger button.
            trigger.embedded = true;
            trigger.view = ViewUtil.findViewIfLaidOut(activity, R.id.slang_button_v2);
            trigger.view.setOnTouchListener(trigger.new DragTouchListener(host));
        }

        // Since triggerEnabled starts false, a freshly attached trigger is gray until
        // onNetworkChange(true) clears it.
        if(!Stage.isEnabled() || !this.isTriggerEnabled()) {
            this.triggerButton.applyGrayscale();
        }

    }

    public final void refreshView() {
        // Uninitialized, both views are hidden whatever the state.
        if(!this.isInitialized()) {
            this.helpView.hide();
            this.triggerButton.hide();
        } else {
            if(this.state == 1) {
                this.helpView.hide();
                this.helpView.showHelp();
                View trigger = this.triggerButton.view;
                if(trigger != null) {
                    trigger.setVisibility(View.VISIBLE);
                }
            } else if(this.state == 2) {
                this.triggerButton.hide();
                helpView.show();
            } else if(this.state == 3) {
                View trigger = this.triggerButton.view;
                if(trigger != null) {
                    trigger.setVisibility(View.VISIBLE);
                }
                this.helpView.hideHelp();
                this.helpView.hide();
            } else {
                this.triggerButton.hide();
                this.helpView.show();
                this.helpView.hideHelp();
            }
            // The first-use hint survives only in state 1.
            if(this.state != 1) {
                this.nuxController.hide();
            }
        }
    }

    public final void showNux(Activity activity) {
        NuxPanel panel = nuxController;
        panel.host = this.provider;
        // The hint is due only while the current locale has no recorded triggers; that result is
        // stored as the nuxShown preference, which BackKeyListener also reads.
        boolean shouldShow = PreferenceStore.getInstance().getTriggerCountFor(((LocaleProvider)panel.host).currentLocale()) == 0;
        PreferenceStore.getInstance().setNuxShown(shouldShow);
        if(panel.enabled && PreferenceStore.getInstance().isNuxShown()) {
            panel.localeSupport = null;
            // Falls back to the resumed activity; with neither, no view is added but the text
            // update is still scheduled.
            if(activity == null) {
                activity = ActivityTracker.instance.getResumedActivity();
            }

            if(activity != null) {
                // A hint shown before (start() again after ResumeTask) leaves its activity first.
                if (panel.rootView != null && panel.rootView.getParent() != null) {
                    ((ViewGroup) panel.rootView.getParent()).removeView(panel.rootView);
                }
                panel.rootView = View.inflate(activity, R.layout.slang_lib_nux_layout, null);
                activity.addContentView(panel.rootView, ViewUtil.getFullScreenParams());
                View nuxView = panel.rootView;
                if(nuxView != null) {
                    ((ImageView)nuxView.findViewById(R.id.slang_lib_close_nux_btn)).setOnClickListener(new NuxDismissListener(panel));
                }
            }

            // The no-argument Handler binds to the calling thread's Looper, so showNux must run on
            // a thread that has one; the update fires 1.2 s later.
            new Handler().postDelayed(new NuxTextUpdater(panel), 1200L);
        }
    }

    public void showSlowNetworkToast() {
        Toast.makeText(ActivityTracker.instance.getResumedActivity(), "We\'ve detected a slow network. This will take a bit longer than usual...", Toast.LENGTH_SHORT).show();
    }

    public void onLocaleSet(String description, Locale locale) {
    }

    public void applyLocale(String description, Locale locale) {
        // needsReload is set so that a later resetState keeps the current state; refreshView runs
        // twice, inside setLanguage and again here.
        this.needsReload = true;
        this.helpView.hideWave();
        SpeechOverlay.reset();
        this.setLanguage(description, locale);
        this.refreshView();
    }

    public void resetState() {

        SpeechOverlay.reset();
        // Falls back to state 1 only outside state 3 with no reload pending: state 2 with
        // needsReload false becomes 1, state 3 stays 3, and any state stays put after applyLocale.
        if((state != 3) && (needsReload == false)) {
            state = 1;
            refreshView();
        } else {
            refreshView();
        }

    }

    public void restartHelp() {
        this.helpView.hideProgress();
        this.helpView.showWave();
        this.helpView.startTicker();
        this.refreshView();
    }

    public void setLanguage(String description, Locale locale) {
        this.pendingMessage = description;
        // Clearing the prompt means a later rebuild re-shows only this title.
        this.pendingLanguage = null;
        this.helpView.setTitle(this.pendingMessage);
        this.refreshView();
    }

    public void hideHelp() {
        this.helpView.hideProgress();
        this.refreshView();
    }

    public void scheduleStartCheck() {
        if(!Stage.isEnabled()) {
            return;
        } else {
            // ResumeTask uninitializes and hides the views on the main thread, so the next start()
            // rebuilds them.
            ThreadPools.postToMain(new ResumeTask(this));
        }
    }

    public void updateStateFromIntents() {
        boolean shouldShowNux = false;
        this.needsReload = false;
        SpeechOverlay helpView = this.helpView;
        helpView.showProgress();
        // When the locale's trigger count equals either configured init threshold and the stored
        // intent success count is exactly 1, the state becomes 4 and the method returns at once.
        int count = PreferenceStore.getInstance().getTriggerCount(UserContext.instance.locale);
        CommonConfig config = CommonConfig.INSTANCE;
        int triggerCount = CommonConfig.triggerSecondInitThreshold.asInt();
        if((count == triggerCount) || (count == (CommonConfig.triggerFirstInitThreshold.asInt()))) {
            boolean succeededOnce = false;
            triggerCount = PreferenceStore.getInstance().prefs.getInt("intent_success_count", 0);
            if(triggerCount == 1) {
                succeededOnce = true;
            }
            if(succeededOnce) {
                this.state = 4;
                this.refreshView();
                return;
            }
        }

        // From state 3, shouldShowNux stays false, so the state becomes 4.
        if(this.state != 3) {
            Locale locale = UserContext.instance.locale;
            triggerCount = PreferenceStore.getInstance().getTriggerCount(locale);
            // False only for a FIRST_TRIGGER whose count is exactly 1; e.g. NONE with count 1
            // gives true and state 2.
            shouldShowNux = (triggerType != Types.TriggerMode.FIRST_TRIGGER) || (triggerCount != 1);
        }

        if(shouldShowNux) {
            this.state = 2;
        } else {
            this.state = 4;
        }

        this.refreshView();
    }

    public final void buildView(Activity activity) {
        SpeechOverlay helpView = this.helpView;
        IntentCallback host = this.provider;
        UserContext uc = UserContext.instance;
        helpView.muted = uc.ttsMuted;
        helpView.showing = uc.optedIn;
        // A new panel per build; its view and adapter are filled in below, once the root exists.
        helpView.panel = new HelpPanel(host);
        // Likewise an overlay built before leaves its activity before a new one is added.
        if (helpView.rootView != null && helpView.rootView.getParent() != null) {
            ((ViewGroup) helpView.rootView.getParent()).removeView(helpView.rootView);
        }

        View view = View.inflate(activity, SpeechOverlay.backgroundColor(), null);
        helpView.rootView = view;
        // Focus lets the root receive key events, which the BackKeyListener attached below depends
        // on.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        helpView.engine = host;
        helpView.setLocaleText(((LocaleProvider)host).currentLocale());
        helpView.getSettingsContainer().setVisibility(helpView.settingsHidden?View.INVISIBLE:View.VISIBLE);
        helpView.getSettingsContainer().setOnClickListener(this.settingsWidget);
        View instance = helpView.rootView;
        // titleText and subtitleText stay null if inflation gave no root.
        helpView.titleText = (TextView)(instance != null ? instance.findViewById(R.id.hrow_title) : null);
        View view2 = helpView.rootView;
        helpView.subtitleText = (TextView)(view2 != null ? view2.findViewById(R.id.ts_headline) : null);
        // helpView.state: 2 is the wave, 3 the progress spinner, 1 (idle) shows neither.
        switch(helpView.state) {
            case 2:
                helpView.showWave();
                break;
            case 3:
                helpView.showProgress();
                break;
            default:
                break;
        }

        // Attaching and wiring the overlay are skipped when there is no root view.
        if(helpView.rootView != null) {
            activity.addContentView(helpView.rootView, ViewUtil.getFullScreenParams());
            // An opted-in user gets the mute button shown selected with its click listener
            // removed; otherwise bindMuteButton sets it up.
            if(helpView.showing) {
                helpView.selectMuteButton();
                helpView.getMuteContainer().setOnClickListener(null);
            } else {
                helpView.bindMuteButton();
            }

            View closeRoot = helpView.rootView;
            (closeRoot != null ? closeRoot.findViewById(R.id.close) : null).setOnClickListener(new StopClickListener(helpView));
            helpView.getHelpButton().setOnClickListener(new ReplayClickListener(helpView));
            HelpPanel panel = helpView.panel;
            // The help list is inflated separately and placed into the overlay's help_container at
            // full size.
            panel.view = LayoutInflater.from(activity).inflate(R.layout.slang_lib_slang_help, null);
            panel.adapter = new HelpPanel.HelpAdapter(activity, panel.items);
            ((ListView)panel.view.findViewById(R.id.help_list)).setAdapter(panel.adapter);
            View panelView = panel.view;
            ViewGroup helpContainer = (ViewGroup)helpView.rootView.findViewById(R.id.help_container);
            // Made once with MATCH_PARENT (-1) both ways and shared by later builds.
            if(ViewUtil.landscapeParams == null) {
                ViewUtil.landscapeParams = new RelativeLayout.LayoutParams(-1, -1);
            }
            helpContainer.addView(panelView, ViewUtil.landscapeParams);
            // -1 means no color; any other languageIndex is applied as the status text color.
            if(helpView.languageIndex != -1) {
                helpView.getStatusText().setTextColor(helpView.languageIndex);
            }

            if(helpView.typeface != null) {
                helpView.getStatusText().setTypeface(helpView.typeface);
            }

            if(helpView.visible) {
                helpView.visible = true;
                if(helpView.getBrandingLayout() != null) {
                    helpView.getBrandingLayout().setVisibility(View.INVISIBLE);
                }
            }

            helpView.showHelp();
        }

        SpeechOverlay helpView2 = this.helpView;
        View helpView3 = helpView2.rootView;
        if(helpView3 != null) {
            helpView3.setOnKeyListener(new BackKeyListener(this.provider));
        }

        // Prompt and title are applied last, on the finished views, so a rebuilt overlay shows
        // them again.
        String pendingLanguage = this.pendingLanguage;
        if(pendingLanguage != null) {
            this.helpView.showPrompt(pendingLanguage);
        }

        String pendingMessage = this.pendingMessage;
        if(pendingMessage != null) {
            this.helpView.setTitle(pendingMessage);
        }

    }

    /**
     * Flattens the utterances of the selected help entries, in the order the cache returns them,
     * into one new list; open() and LocaleChangeTask use it as the overlay's phrases.
     */
    public final List<String> collectTags() {
        Set<String> locales = this.supportedLocales;
        Collection<HelpEntry> snippets;
        if(locales == null) {
            snippets = ((LocaleProvider)this.provider).allSlangs();
        } else {
            snippets = ((LocaleProvider)this.provider).slangsFor(locales);
        }

        ArrayList<String> result = new ArrayList<>();
        for (HelpEntry entry : snippets) {
            result.addAll(entry.getUtterances());
        }
        return result;
    }

    /**
     * Outside callers change the state here, so the views refresh at once.
     */
    public static void setState(SlangManager manager, int state) {
        manager.state = state;
        manager.refreshView();
    }

    /**
     * start() takes a missing ts_text view as the sign that the views must be built in this
     * activity.
     */
    public static boolean isTextViewMissing(Activity activity) {
        return activity.findViewById(R.id.ts_text) == null;
    }

    public static void showNuxFor(SlangManager manager, Activity activity) {
        manager.showNux(activity);
    }

    public static SpeechOverlay getHelpView(SlangManager manager) {
        return manager.helpView;
    }

    public static NuxPanel getNuxController(SlangManager manager) {
        return manager.nuxController;
    }

    public static boolean isReady(SlangManager manager) {
        return manager.isInitialized();
    }

    public static boolean isStarted(SlangManager manager) {
        return manager.started;
    }

    public static void startDeferred(SlangManager manager) {
        manager.start();
    }

    public static void markNotReady(SlangManager manager) {
        manager.setInitialized(false);
    }

    public static void refreshStatic(SlangManager manager) {
        manager.refreshView();
    }

    /**
     * Always returns true.
     */
    public static boolean markLaunched(SlangManager manager) {
        manager.launched = true;
        return true;
    }

    public static List getSupportedLocaleList(SlangManager manager) {
        return manager.collectTags();
    }

    public static String getPendingLanguage(SlangManager manager) {
        return manager.pendingLanguage;
    }

    public static String getPendingMessage(SlangManager manager) {
        return manager.pendingMessage;
    }

    public static FloatingButton getTriggerButton(SlangManager manager) {
        return manager.triggerButton;
    }

    public static int getState(SlangManager manager) {
        return manager.state;
    }

    // The names HelpPresenter calls.

    public final void refresh() {
        refreshView();
    }

    public final void reset() {
        resetState();
    }

    public final void applyLanguage(String description, Locale locale) {
        applyLocale(description, locale);
    }

    public final void onLanguageChange(String description, Locale locale) {
        onLocaleSet(description, locale);
    }

    /** Shows the views in the activity; without one nothing is attached. */
    public final void attach(Activity activity) {
        if (activity == null) {
            return;
        }
        ActivityTracker.instance.trackActivity(activity);
        start();
    }

    public final void attachOverlay(Activity activity) {
        buildView(activity);
    }

    public static boolean shouldAttach(Activity activity) {
        return isTextViewMissing(activity);
    }

    public final boolean isShowing() {
        // Reports the initialized flag, not on-screen visibility.
        return isInitialized();
    }

    /** The assistant could not start: the trigger stays grayed. */
    public final void onInitFailure() {
        triggerButton.applyGrayscale();
    }

    /** Taps start recognition only while the network is reachable; the button grays otherwise. */
    public final void onNetworkChange(boolean reachable) {
        // The flag is stored first so a later attachTrigger grays or keeps the button to match.
        setTriggerEnabled(reachable);
        if (reachable) {
            triggerButton.clearGrayscale();
        } else {
            triggerButton.applyGrayscale();
        }
    }

    /**
     * Back-key handler on the overlay root. On release (action 1 is ACTION_UP, key 4 is
     * KEYCODE_BACK) outside state 1 it posts a back-click cancel; in state 1 it closes an enabled,
     * shown hint. Returning true consumes the key; false lets other handlers take it.
     */
    private final class BackKeyListener implements View.OnKeyListener {
        public IntentCallback provider;

        @Override
        public final boolean onKey(View view, int keyCode, KeyEvent event) {
            if((event.getAction() == 1) && (keyCode == 4)) {
                if(SlangManager.getState(SlangManager.this) != 1) {
                    ((LocaleProvider)provider).sendBackClick();
                    return true;
                } else {
                    NuxPanel panel = SlangManager.getNuxController(SlangManager.this);
                    if(panel.enabled && PreferenceStore.getInstance().isNuxShown()) {
                        panel.hide();
                        return true;
                    }
                }
            }
            return false;
        }

        public BackKeyListener(IntentCallback provider) {
            this.provider = provider;
        }
    }

}
