/*
 * Singleton holding user and app settings taken from the startup SdkConfig and saved preferences:
 * keys, locale, environment, user properties, TTS mute and opt-in. Startup, locale change and TTS
 * control events update it and save some values through PreferenceStore. Startup and locale change
 * also post UserContextUpdatedEvent. Init success adds the region.
 */
package e.a.a.runtime;

import android.app.Application;
import android.content.SharedPreferences;


import app.voice.api.SdkConfig;
import app.voice.api.Stage;
import app.voice.api.UserProperties;
import app.util.core.EventTracker;
import app.statemachine.ClientStateMachine;
import app.statemachine.InitSuccessEvent;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.StartupCompletedEvent;
import app.statemachine.TtsControlEvent;
import app.statemachine.UserContextUpdatedEvent;

import java.util.Locale;
import java.util.Set;
import app.logging.Logger;

public final class UserContext implements

        StartupCompletedEvent.Visitor,
        InitSuccessEvent.Visitor,
        LocaleChangedEvent.Visitor,
        TtsControlEvent.Visitor {

    // Singleton
    // ---------

    public static UserContext instance = new UserContext();

    public static UserContext getInstance() {
        return instance;
    }

    // Fields
    // ------

    public Application application;

    public SdkConfig config;

    public String region;
    public String apiKey;
    public String clientId;
    public Locale locale;
    public Set<Locale> requestedLocales;
    public Stage.StageType environment;
    public UserProperties userProperties;

    public boolean ttsMuted;
    public boolean optedIn;

    // Constructor
    // -----------

    public UserContext() {
        // These defaults hold until startup: unknown region, staging environment, and properties
        // with unknown gender and -1.
        this.region = "UNKNOWN";
        this.environment = Stage.StageType.STAGING;
        this.userProperties = new UserProperties(UserProperties.Gender.UNKNOWN, -1, null);
    }

    // Visitor interface
    // -----------------

    @Override
    public final void visitUnknown() {

    }

    @Override
    public final void visitStartupCompleted(StartupCompletedEvent event) {
        Logger.debug(UserContext.class.getSimpleName(), Logger.describe(event), null);
        this.config = event.config;
        // Must be set before the first PreferenceStore.getInstance below, because that constructor
        // reads UserContext.instance.application.
        this.application = config.getApplication();
        // apiKey is filled from getBuddyId, while clientId is filled from the config's apiKey
        // field.
        this.apiKey = config.getBuddyId();
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getAPIKey");
        this.clientId = config.apiKey;
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getRequestedLocales");
        this.requestedLocales = config.requestedLocales;
        config.getDefaultLocale();
        // A locale saved by an earlier locale change wins over the config default.
        this.locale = PreferenceStore.getInstance().getLocale(config.getDefaultLocale());
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getEnvironment");
        this.environment = config.stageType;
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getUserProperties");
        this.userProperties = config.userProperties;

        // A saved mute choice wins. flagQ applies only when no choice was saved.
        this.ttsMuted = PreferenceStore.getInstance().prefs.getBoolean("tts_muted", config.flagQ);
        this.optedIn = config.flagR;

        // Counts startups across launches: the first run stores 1, the next run stores 2.
        int usageCount = PreferenceStore.getInstance().prefs.getInt("usage_count", 0);
        usageCount += 1;

        SharedPreferences.Editor editor = PreferenceStore.getInstance().prefs.edit();
        editor.putInt("usage_count", usageCount);
        editor.apply();

        ClientStateMachine.getInstance().postEvent(new UserContextUpdatedEvent());
    }

    @Override
    public final void visitLocaleChanged(LocaleChangedEvent event) {
        Logger.debug(UserContext.class.getSimpleName(), Logger.describe(event), null);
        // The locale is assigned even when null, but only a non-null locale is saved. A null event
        // therefore clears the in-memory locale but keeps the saved one.
        this.locale = event.locale;
        PreferenceStore store = PreferenceStore.getInstance();
        Locale newLocale = event.locale;
        if (newLocale != null) {
            SharedPreferences.Editor editor = store.prefs.edit();
            // This is the same key that PreferenceStore.getLocale reads, written in toString form
            // such as en_IN.
            editor.putString("slang_prefs_locale", newLocale.toString());
            editor.apply();
        }
        ClientStateMachine.getInstance().postEvent(new UserContextUpdatedEvent());
    }

    @Override
    public final void visitInitSuccess(InitSuccessEvent event) {
        this.region = event.config.settings.region;
    }

    @Override
    public final void visitTtsControl(TtsControlEvent event) {
        // Commands other than MUTE and UNMUTE keep the current value, which is still written back.
        if (event.command.equals(TtsControlEvent.Command.MUTE)) {
            ttsMuted = true;
        } else if (event.command.equals(TtsControlEvent.Command.UNMUTE)) {
            ttsMuted = false;
        }
        PreferenceStore.getInstance().putFlag("tts_muted", ttsMuted);
    }
}
