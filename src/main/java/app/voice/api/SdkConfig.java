package app.voice.api;

import android.app.Activity;
import android.app.Application;

import app.api.result.Result;
import app.help.UIProvider;
import app.outcome.ActionHandler;
import app.outcome.SimpleOutcome;
import e.a.a.runtime.ConfigGate;
import app.util.core.EventTracker;
import app.util.core.LocaleUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Configuration settings that the client app provides when initializing the SDK, created via {@link Builder}.
 */
public class SdkConfig {
    /**
     * The fields are final, but the sets, maps and properties objects are kept exactly as the
     * Builder passed them.
     */
    public final UserProperties userProperties;
    public final AppProperties appProperties;
    public final Application application;
    public final String buddyId;
    public final String apiKey;
    public final ActionHandler intentAction;
    public final SimpleOutcome utteranceAction;
    public final UIProvider uiProvider;
    public final Stage.StageType stageType;
    /**
     * The constructor receives these flags in q, r, s order.
     */
    public final boolean flagS, flagR, flagQ;
    public final Set<Locale> requestedLocales;
    public final Locale defaultLocale;
    public final Stage.Listener listener;
    public final int helpDisplayThreshold;
    public final Activity startActivity;
    public final Stage.VoiceGender defaultVoice;
    public final Map<String, Object> extras;
    public final String dashbotApiKey;

    // Constructor is private and should be called via the Builder
    private SdkConfig(Application application, String buddyId, String apiKey, Set<Locale> requestedLocales,
                      Locale defaultLocale, AppProperties appProperties, UserProperties userProperties,
                      Map<String, Object> extras, Stage.Listener listener, ActionHandler intentAction,
                      SimpleOutcome utteranceAction, UIProvider provider, Stage.StageType stageType,
                      int helpDisplayThreshold, Activity startActivity, Stage.VoiceGender gender,
                      boolean qFlag, boolean rFlag, boolean sFlag, String dashbotApiKey) {
        this.application = application;
        this.buddyId = buddyId;
        this.apiKey = apiKey;
        this.requestedLocales = requestedLocales;
        this.defaultLocale = defaultLocale;
        this.appProperties = appProperties;
        this.userProperties = userProperties;
        this.extras = extras;
        this.listener = listener;
        this.intentAction = intentAction;
        this.utteranceAction = utteranceAction;
        this.uiProvider = provider;
        this.stageType = stageType;
        this.helpDisplayThreshold = helpDisplayThreshold;
        this.startActivity = startActivity;
        this.defaultVoice = gender;
        this.flagQ = qFlag;
        this.flagR = rFlag;
        this.flagS = sFlag;
        this.dashbotApiKey = dashbotApiKey;
    }

    /**
     * App properties
     */
    public AppProperties getAppProperties() {
        // Each getter records a tracking event before returning its field.
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getAppProperties");
        return appProperties;
    }

    /**
     * Application context
     */
    public Application getApplication() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getApplication");
        return application;
    }

    /**
     * Buddy ID
     */
    public String getBuddyId() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getBuddyId");
        return buddyId;
    }

    /**
     * Dashbot API Key
     */
    public String getDashbotApiKey() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getDashbotApiKey");
        return dashbotApiKey;
    }

    /**
     * Default locale
     */
    public Locale getDefaultLocale() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getDefaultLocale");
        return defaultLocale;
    }

    /**
     * Help display threshold
     */
    public int getHelpDisplayThreshold() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getHelpDisplayThreshold");
        return helpDisplayThreshold;
    }

    /**
     * Intent action
     */
    public ActionHandler getIntentAction() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getIntentAction");
        return intentAction;
    }

    /**
     * Listener
     */
    public Stage.Listener getListener() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getListener");
        return listener;
    }

    /**
     * Start activity
     */
    public Activity getStartActivity() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getStartActivity");
        return startActivity;
    }

    /**
     * UI Provider
     */
    public UIProvider getUIProvider() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getUIProvider");
        return uiProvider;
    }

    /**
     * Utterance action
     */
    public SimpleOutcome getUtteranceAction() {
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getUtteranceAction");
        return utteranceAction;
    }

    /**
     * A listener implementation with empty bodies on all callbacks
     */
    private static final class NoOpListener implements Stage.Listener {
        /**
         * The Builder uses this as its default listener, so a config always has a listener unless
         * one is set to null explicitly.
         */
        @Override
        public final void onReady() {
        }

        @Override
        public final void onFailure(Result failure) {
        }

        @Override
        public final void onLocaleChanged(Locale locale) {
        }

        @Override
        public final void onResult(Locale locale, Result result) {
        }
    }

    public static class ConfigException extends Exception {
        public ConfigException(String message) {
            super(message);
        }
    }

    /**
     * A builder used for constructing SdkConfig instances
     */
    public static class Builder {
        public Activity startActivity;
        public String dashbotApiKey;
        public Application application = null;
        public String apiKey = null;
        public String buddyId = null;
        public ActionHandler intentAction = null;
        public SimpleOutcome utteranceAction = null;
        public UIProvider uiProvider = null;
        public Stage.Listener listener = new NoOpListener();
        /**
         * These defaults come from LocaleUtil and refer to the same objects unless they are
         * replaced.
         */
        public Set<Locale> requestedLocales = LocaleUtil.defaultLocales;
        public Locale defaultLocale = LocaleUtil.defaultLocale;
        /**
         * environment already defaults to STAGING, so its required check fails only if
         * setEnvironment(null) is called.
         */
        public Stage.StageType environment = Stage.StageType.STAGING;
        public AppProperties appProperties = new AppProperties();
        public UserProperties userProperties = new UserProperties(UserProperties.Gender.UNKNOWN, -1,
                new HashMap<String, String>());
        public Map<String, Object> extras = new HashMap<>();
        public int helpDisplayThreshold = -1;
        public Stage.VoiceGender defaultVoice = Stage.VoiceGender.DEFAULT_FEMALE;
        /**
         * These flags have no setters here and are assigned directly on the Builder.
         */
        public boolean flagS = false, flagR = false, flagQ = false;

        /**
         * Method used to build a SdkConfig instance
         *
         * @return a SdkConfig object
         *
         * @throws ConfigException raised for various conditions
         */
        public SdkConfig build() throws Stage.StageException, ConfigException {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "build");
            // The checks run in this order, and the first missing item is the one reported.
            checkRequired(buddyId, "Buddy ID");
            checkRequired(apiKey, "API Key");
            checkRequired(environment, "Environment");
            checkRequired(application, "Application");

            // The locale set and the default locale must be supplied together.
            if (requestedLocales != null && defaultLocale == null) {
                throw new ConfigException("Locale support requested, but default locale missing");
            } else if (requestedLocales == null && defaultLocale != null) {
                throw new ConfigException("Default locale specified, but list of locales empty");
            }

            Set<Locale> supportedLocales = LocaleUtil.supportedLocales;
            // Every requested locale must be in LocaleUtil.supportedLocales; the first unsupported
            // one aborts the build.
            for (Locale locale : requestedLocales) {
                if (!supportedLocales.contains(locale)) {
                    throw new ConfigException(String.format("Locale %s is not supported", locale.getDisplayName()));
                }
            }
            // The default locale must also be one of the requested locales.
            if (!requestedLocales.contains(defaultLocale)) {
                throw new ConfigException(String.format("Default locale %s not in set of requested locales",
                        defaultLocale.getDisplayName()));
            }

            // A custom UI provider is accepted only once ConfigGate.requireEnabled() returns.
            if (uiProvider != null) {
                ConfigGate gate = ConfigGate.instance;
                ConfigGate.requireEnabled();
            }

            // Argument order matters: flagQ, flagR and flagS map to the constructor's q, r and s
            // parameters.
            return new SdkConfig(application, buddyId, apiKey, requestedLocales, defaultLocale, appProperties, userProperties,
                    extras, listener, intentAction, utteranceAction, uiProvider, environment, helpDisplayThreshold, startActivity,
                    defaultVoice, flagQ, flagR, flagS, dashbotApiKey);
        }

        /**
         * Validates the required config items
         *
         * @param item item to validate
         * @param name name
         * @throws ConfigException Exception
         */
        public static void checkRequired(Object item, String name) throws ConfigException {
            // Only null is rejected, so empty strings pass.
            if (item == null) {
                throw new ConfigException(name + " is required but not provided");
            }
        }

        /**
         * Method used to specify the application context
         *
         * @param application reference to the Application object
         * @return The configuration builder
         */
        public Builder setApplication(Application application) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setApplication");
            this.application = application;
            return this;
        }

        /**
         * Supply a handler for the intent that was resolved
         *
         * @param handler handler for the resolved intent
         * @return The builder object
         */
        public Builder setIntentAction(ActionHandler handler) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setIntentAction");
            this.intentAction = handler;
            return this;
        }

        /**
         * Supply an action handler for responding to user spoken utterance
         *
         * @param outcome object encapsulating a handler for the user spoken utterance
         * @return The builder object
         */
        public Builder setUtteranceAction(SimpleOutcome outcome) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setUtteranceAction");
            this.utteranceAction = outcome;
            return this;
        }

        /**
         * Supplies the environment type the SDK is to run in. This configuration field is mandatory
         *
         * @param stageType environment type
         * @return The builder object
         */
        public Builder setEnvironment(Stage.StageType stageType) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setEnvironment");
            this.environment = stageType;
            return this;
        }

        /**
         * Supplies a callback object on any significant state transitions
         *
         * @param listener listener
         * @return The builder object
         */
        public Builder setListener(Stage.Listener listener) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setListener");
            // Passing null replaces the no-op default listener.
            this.listener = listener;
            return this;
        }

        /**
         * Method used to specify the developer API key.
         *
         * @param key developer key
         * @return The configuration builder
         * <p></p>
         * Important: This is a MANDATORY field
         */
        public Builder setAPIKey(String key) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setAPIKey");
            this.apiKey = key;
            return this;
        }

        /**
         * Method used to specify the default language SDK should expect to handle requests from the user in
         *
         * @param locale the user's default locale
         * @return The configuration builder
         */
        public Builder setDefaultLocale(Locale locale) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setDefaultLocale");
            this.defaultLocale = locale;
            return this;
        }

        /**
         * Unlike the other setters, this records no tracking event and accepts null.
         */
        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Method used to specify the locales that need to be supported
         *
         * @param locales a set containing all the locales that SDK needs to support voice access for
         * @return The configuration builder
         * <p></p>
         * Important: the default locale specified must be included in this set.
         */
        public Builder setRequestedLocales(Set<Locale> locales) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setRequestedLocales");
            this.requestedLocales = locales;
            return this;
        }

        /**
         * Method used to specify the buddy identifier
         *
         * @param id buddy identifier
         * @return The configuration builder
         * <p></p>
         * Important: This is a MANDATORY field
         */
        public Builder setBuddyId(String id) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setBuddyId");
            this.buddyId = id;
            return this;
        }

        /**
         * Supplies the Dashbot API key
         */
        public Builder setDashbotApiKey(String dashbotApiKey) {
            EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "setAPIKey");
            this.dashbotApiKey = dashbotApiKey;
            return this;
        }
    }
}
