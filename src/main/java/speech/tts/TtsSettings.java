/*
 * Holds TTS configuration and picks the active engine. Config keys with defaults, namely a
 * force-cloud flag and voice names per locale and gender, live in a ValueStore that
 * onConfigUpdated overwrites from incoming config data. getEngine() and voiceNameFor() read those
 * values. Cloud TTS is used when either the force flag or the stored cloud_tts_enabled preference
 * is true.
 */
package speech.tts;

import app.config.ConfigListener;
import e.a.a.runtime.PreferenceStore;
import app.util.core.ValueStore;
import app.voice.api.Stage;

import java.util.Locale;
import java.util.Map;

public final class TtsSettings implements ConfigListener {
    public static final ValueStore.Value enInFemaleVoice;

    public static final ValueStore.Value enInMaleVoice;

    public static final ValueStore.Value enUsFemaleVoice;

    public static final ValueStore.Value enUsMaleVoice;

    public static final ValueStore.Value forceCloudTts;

    public static final TtsSettings INSTANCE;

    public static final ValueStore.Value hiInFemaleVoice;

    public static final ValueStore.Value hiInMaleVoice;

    /**
     * Declared after the Value fields but assigned first in the static block, since every put()
     * below needs it.
     */
    public static final ValueStore registry;

    static {
        registry = new ValueStore();
        INSTANCE = new TtsSettings();
        forceCloudTts = TtsSettings.registry.put("internal.subsystems.tts.force_cloud_tts", Boolean.valueOf(false));
        enInMaleVoice = TtsSettings.registry.put("internal.subsystems.tts.en_in_male_voice", "en-in-x-cxx#male_3-local");
        enInFemaleVoice = TtsSettings.registry.put("internal.subsystems.tts.en_in_female_voice", "en-in-x-cxx#female_2-local");
        hiInMaleVoice = TtsSettings.registry.put("internal.subsystems.tts.hi_in_male_voice", "hi-in-x-cfn#male_3-local");
        hiInFemaleVoice = TtsSettings.registry.put("internal.subsystems.tts.hi_in_female_voice", "hi-in-x-cfn#female_2-local");
        enUsMaleVoice = TtsSettings.registry.put("internal.subsystems.tts.en_us_male_voice", "en-us-x-sfg#male_2-local");
        enUsFemaleVoice = TtsSettings.registry.put("internal.subsystems.tts.en_us_female_voice", "en-us-x-sfg#female_1-local");
    }

    /**
     * Each engine type is created at most once and then reused; switching back returns the same
     * instance, which TtsEventHandler restarts with start().
     */
    public static TtsEngine getEngine() {
        if (TtsSettings.isCloudTtsEnabled()) {
            if (CloudTtsEngine.INSTANCE == null) {
                CloudTtsEngine.INSTANCE = new CloudTtsEngine();
            }
            return CloudTtsEngine.INSTANCE;
        }
        if (AndroidTtsEngine.INSTANCE == null) {
            AndroidTtsEngine.INSTANCE = new AndroidTtsEngine();
        }
        return AndroidTtsEngine.INSTANCE;
    }

    public static String voiceNameFor(Stage.VoiceGender gender, Locale locale) {
        ValueStore.Value value;
        // Locale.toString() gives language_COUNTRY, for example en_IN, which is lowercased to
        // en_in. A locale with a variant or with no country matches no case.
        switch (locale.toString().toLowerCase()) {
            case "en_in":
                value = gender == Stage.VoiceGender.DEFAULT_MALE ? TtsSettings.enInMaleVoice : TtsSettings.enInFemaleVoice;
                break;
            case "en_us":
                value = gender == Stage.VoiceGender.DEFAULT_MALE ? TtsSettings.enUsMaleVoice : TtsSettings.enUsFemaleVoice;
                break;
            case "hi_in":
                value = gender == Stage.VoiceGender.DEFAULT_MALE ? TtsSettings.hiInMaleVoice : TtsSettings.hiInFemaleVoice;
                break;
            // Unlisted locales get an empty name.
            default:
                return "";
        }
        // Reads the current value, which onConfigUpdated may have replaced.
        return (String) value.value;
    }

    public static boolean isCloudTtsEnabled() {
        // The preference defaults to false when it has never been written.
        return forceCloudTts.asBoolean() || PreferenceStore.getInstance().prefs.getBoolean("cloud_tts_enabled", false);
    }

    @Override
    public final void onConfigUpdated(Map<String, Object> configData) {
        registry.updateAll(configData);
    }
}
