/*
 * Chooses which AsrEngine implementation to build for a locale and holds the ASR settings store
 * that configuration updates write into. createEngine checks these in order: a mock test file,
 * then a forced-cloud flag or the enhanced ASR switch, then whether the platform recognizer
 * supports the locale. It returns the first engine that matches. getPermissionPrompt supplies the
 * localized microphone permission text that engines show.
 */
package asr.engine;

import android.os.Build;

import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.TextToSpeechManager;
import e.a.a.runtime.UserContext;
import app.config.ConfigListener;
import app.util.core.LocaleUtil;
import app.util.core.ValueStore;
import voice.assistant.resources.R;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * Picks the ASR engine for a locale and holds the ASR settings.
 */
public final class AsrEngineFactory implements ConfigListener {
    public static final AsrEngineFactory INSTANCE = new AsrEngineFactory();

    public static final ValueStore settings = new ValueStore();
    /**
     * Defaults to false; onConfigUpdated overwrites it when a config map carries this key.
     */
    public static final ValueStore.Value forceCloudAsr = settings.put("internal.subsystems.asr.force_cloud_asr", false);

    public static String mockFileName = "/SlangE2Etest.txt";

    public static int getListenDurationMs() {
        return 6000;
    }

    public static int getCompleteSilenceMs() {
        return 4000;
    }

    public static AsrEngine createEngine(Locale locale) {
        // A test file in the app's files directory switches to the mock engine.
        if (new File(ActivityTracker.instance.application.getFilesDir(),mockFileName).exists()) {
            return new MockAsrEngine();
        }

        boolean forceCloudAsrEngine = forceCloudAsr.asBoolean();

        // Enhanced ASR turns on the cloud path even when the config flag is off.
        if (!forceCloudAsrEngine && TextToSpeechManager.instance.enhancedAsr) {
            forceCloudAsrEngine = true;
        }

        if (forceCloudAsrEngine) {
            return new DefaultAsrEngine();
        }

        TextToSpeechManager textToSpeechManager = TextToSpeechManager.instance;
        // Reached only when the cloud path is not forced; a locale whose key appears in
        // asrLanguages gets the platform recognizer, and any other locale falls back to
        // DefaultAsrEngine.
        if (textToSpeechManager.asrLanguages.contains(LocaleUtil.localeKey(locale))) {
            return new SpeechRecognizerEngine();
        }

        return new DefaultAsrEngine();
    }

    public static String getPermissionPrompt() {
        int stringId;
        // Apps targeting API 23 or later ask for microphone access at run time, so they get the
        // newer prompt text.
        if (ActivityTracker.instance.getTargetSdkVersion() >= Build.VERSION_CODES.M) {
            stringId = R.string.slang_lib_asr__permission_prompt_new;
        } else {
            stringId = R.string.slang_lib_asr__permission_prompt_old;
        }

        return LocaleUtil.getStringForLocale(UserContext.instance.locale,
                stringId, ActivityTracker.instance.application);
    }

    @Override
    public void onConfigUpdated(Map<String, Object> items) {
        settings.updateAll(items);
    }
}
