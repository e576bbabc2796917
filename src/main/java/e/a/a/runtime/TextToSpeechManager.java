/*
 * Singleton that, at startup, connects a TextToSpeech engine and asks the speech recognizer which
 * languages it supports on the device. It collects the results into two sets. Two callbacks finish
 * asynchronously: TtsInitListener for the engine and LocalAsrReceiver for the ASR query. Each
 * reports once through countInitStep. A locale change posts AppContextRefreshedEvent right away
 * without touching the engine.
 */
package e.a.a.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;


import app.voice.api.SdkConfig;
import app.util.core.ErrorReport;
import app.util.core.EventTracker;
import app.util.core.LocaleUtil;
import app.statemachine.ClientStateMachine;
import app.statemachine.AppContextRefreshedEvent;
import app.statemachine.ClientErrorEvent;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.StartupCompletedEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import app.logging.Logger;

public class TextToSpeechManager implements

        StartupCompletedEvent.Visitor,
        LocaleChangedEvent.Visitor {

    public static final String TAG = TextToSpeechManager.class.getSimpleName();

    // Singleton
    // ---------

    public static final TextToSpeechManager instance = new TextToSpeechManager();

    public static TextToSpeechManager getInstance() {
        return instance;
    }

    // Fields
    // ------

    public Application application;
    public TextToSpeech tts;
    public int pendingCount = 0;
    public boolean enhancedAsr;
    /**
     * Filled by LocalAsrReceiver with the language tags the recognizer reports.
     */
    public final Set<String> asrLanguages = new HashSet<>();

    // Constructor
    // -----------

    public TextToSpeechManager() {

    }

    // Static
    // ------

    public static Locale getLocale() {
        // Returns the fixed LocaleUtil.ENGLISH_IN, whatever locale the user picked.
        return LocaleUtil.ENGLISH_IN;
    }

    public final boolean isLanguageAvailable(Locale locale) {
        // Any exception, including a call before tts is created, yields false.
        try {
            int result = tts.isLanguageAvailable(locale);
            // Language-only, country and variant matches all count. Missing data and unsupported
            // results count as unavailable.
            return result == TextToSpeech.LANG_AVAILABLE ||
                    result == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                    result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isGoogleTtsInstalled() {
        try {
            // Probes for the engine package by name. NameNotFoundException means it is not
            // installed.
            this.application.getPackageManager().getPackageInfo("com.google.android.tts", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void advanceInit(TextToSpeechManager manager) {
        manager.countInitStep();
    }

    public static void loadAvailableLanguages(TextToSpeechManager manager) {
        // API 21 and up list the engine's languages directly. Older versions probe every locale
        // the JVM knows, one call each.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                for (Locale locale : manager.tts.getAvailableLanguages()) {
                    manager.availableLanguages.add(LocaleUtil.localeKey(locale));
                }
            } catch (NullPointerException e) {
                ErrorReport error = new ErrorReport(
                        TAG,
                        ErrorReport.ErrorType.FAILURE_TTS_ENGINE_CONNECTION,
                        e.getLocalizedMessage(),
                        null);
                // A failed query is reported as an error event and logged. The set keeps whatever
                // was added before the failure.
                ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(error));
                Logger.error(TAG, "Error while querying available languages for TTS", null);
            }
        } else {
            for (Locale locale : Locale.getAvailableLocales()) {
                if (manager.isLanguageAvailable(locale)) {
                    manager.availableLanguages.add(LocaleUtil.localeKey(locale));
                }
            }
        }
    }

    // Posts the refresh once both the TTS engine and the ASR query have reported back.
    public final synchronized void countInitStep() {
        pendingCount++;
        // Example: TTS init brings the count to 1 and the ASR receiver brings it to 2, which posts
        // the event and resets the count to 0.
        if (pendingCount == 2) {
            pendingCount = 0;
            ClientStateMachine.getInstance().postEvent(new AppContextRefreshedEvent());
        }
    }

    private final class LocalAsrReceiver extends BroadcastReceiver {
        public final Set<String> supportedLocales;

        public LocalAsrReceiver(Set<String> supportedLocales, byte locale) {
            this.supportedLocales = supportedLocales;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // getResultExtras(true) returns an empty Bundle, not null, when the result carries no
            // extras.
            Bundle bundle = getResultExtras(true);
            if (bundle.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                ArrayList<String> languages = bundle.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
                supportedLocales.addAll(languages);
                Logger.debug(TAG, "Detected local ASR support for locales: " + supportedLocales.size(), null);
            } else {
                Logger.debug(TAG, "Detected NO local ASR support", null);
            }
            // Reached on both branches, so a device without local ASR still completes its half of
            // init.
            advanceInit(TextToSpeechManager.this);
        }
    }

    // Fields
    // ------

    public final Set<String> availableLanguages = new HashSet<>();

    // Visitor interface
    // -----------------

    @Override
    public final void visitUnknown() {

    }

    @Override
    public final void visitStartupCompleted(StartupCompletedEvent event) {
        SdkConfig config = event.config;
        this.application = config.getApplication();
        EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getIsEnhancedSpeechRecognitionEnabled");
        this.enhancedAsr = config.flagS;
        // The listener's onInit counts the TTS step for this manager.
        TtsInitListener listener = new TtsInitListener(this);

        // The named engine package is preferred when it is installed. Otherwise the system default
        // engine is used.
        if (isGoogleTtsInstalled()) {
            this.tts = new TextToSpeech(this.application, listener, "com.google.android.tts");
        } else {
            this.tts = new TextToSpeech(this.application, listener);
        }

        Intent query = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        // Restricts the broadcast to the package part of the component string, the part before the
        // slash.
        query.setPackage(ComponentName.unflattenFromString("com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService").getPackageName());
        // Lets the broadcast reach that package even while it is in the stopped state.
        query.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        // Sends an ordered broadcast whose final result goes to LocalAsrReceiver, starting from
        // RESULT_OK with no initial extras.
        this.application.sendOrderedBroadcast(
                query,
                null,
                new LocalAsrReceiver(asrLanguages, (byte) 0),
                null,
                Activity.RESULT_OK,
                null,
                null);
    }

    @Override
    public final void visitLocaleChanged(LocaleChangedEvent event) {
        Logger.debug(TAG, Logger.describe(event), null);

        // The refresh is posted directly, without the two-step count used at startup.
        ClientStateMachine.getInstance().postEvent(new AppContextRefreshedEvent());
    }
}
