/*
 * Speaks prompts through the platform TextToSpeech service and reports each prompt's start and end
 * to ClientStateMachine as TtsOutputBeginEvent and TtsOutputEndEvent, each carrying the request's
 * callback event. start() reads the mute and opt-in flags and creates the TextToSpeech instance.
 * Initialisation finishes asynchronously in TtsInitListener, which calls applyVoice on success or
 * releaseTts on failure. speak() either plays the text or, when output would be silent, posts both
 * events at once so the state machine still advances. The suspended, muted and disabled flags are
 * shared between speak() and the control methods.
 */
package speech.tts;

import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;


import app.events.core.ComponentType;
import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.TextToSpeechManager;
import e.a.a.runtime.UserContext;
import app.statemachine.ClientStateMachine;
import app.statemachine.StateEvent;
import app.statemachine.LocaleContext;
import app.statemachine.SettingsChangedEvent;
import app.statemachine.TtsOutputBeginEvent;
import app.statemachine.TtsOutputEndEvent;
import app.util.core.AudioHelper;
import app.util.core.LocaleUtil;
import app.voice.api.Stage;

import java.util.Iterator;
import java.util.Locale;
import app.logging.Logger;

public class AndroidTtsEngine implements TtsEngine {
    public static final String TAG;
    /**
     * Created lazily by TtsSettings.getEngine() and reused from then on.
     */
    public static AndroidTtsEngine INSTANCE;
    /**
     * Null until start() runs, and null again after a failed initialisation; while it is null,
     * speak() does nothing.
     */
    public TextToSpeech tts;
    public boolean muted;
    public boolean disabled;
    /**
     * Callback of the most recently spoken request, which setMuted uses to post the end event when
     * muting cuts speech short.
     */
    public StateEvent lastCallback;
    /**
     * While true, speak() drops requests without posting any events.
     */
    public boolean suspended = false;

    static {
        TAG = "g";
    }

    @Override
    public final void speak(SpeakRequest request) {
        if (tts != null) {
            if (!this.suspended) {
                LocaleContext utterance = request.utterance;
                if (utterance.isValid()) {
                    String text = utterance.text;
                    if (text != null) {
                        StateEvent callback = request.callback;
                        // Stream 3 is AudioManager.STREAM_MUSIC; a media volume of zero is treated
                        // as silent output.
                        boolean nullPrompt = AudioHelper.getAudioManager().getStreamVolume(3) == 0;
                        // In the silent cases, begin and end are posted back to back, so whatever
                        // waits for the prompt to finish is released without audio.
                        if (nullPrompt || this.muted || this.disabled) {
                            notifyStart(request.callback);
                            notifyDone(request.callback);
                            return;
                        }
                        // Cuts off any prompt still playing. Both speak calls below also use queue
                        // mode 0 (QUEUE_FLUSH), so a new prompt replaces the old one.
                        tts.stop();
                        if (Build.VERSION.SDK_INT >= 21) {
                            // From API 21, the progress listener posts the begin event from
                            // onStart and the end event from onDone.
                            tts.setOnUtteranceProgressListener(new TtsProgressListener(this, callback));
                            tts.speak(text, 0, null, "utteranceId");
                        } else {
                            // The older completion listener has no start callback, so the begin
                            // event is posted here before speaking.
                            tts.setOnUtteranceCompletedListener(new TtsCompletedListener(this, callback));
                            notifyStart(callback);
                            tts.speak(text, 0, null);
                        }
                        this.lastCallback = callback;
                    }
                }
            }
        }
    }

    @Override
    public final void start() {
        UserContext userContext = UserContext.instance;
        this.muted = userContext.ttsMuted;
        this.disabled = userContext.optedIn;
        TtsInitListener initListener = new TtsInitListener(this);
        this.tts = TextToSpeechManager.instance.isGoogleTtsInstalled() ? new TextToSpeech(ActivityTracker.instance.application, initListener, "com.google.android.tts") : new TextToSpeech(ActivityTracker.instance.application, initListener);
    }

    /**
     * Runs after a successful init. It picks a locale the Google engine supports, then tries the
     * exact configured voice name, then a gender-and-locale match via findVoice, and finally falls
     * back to setLanguage. Nothing is set when the Google engine is not installed. Example:
     * DEFAULT_MALE with en_US first looks for the name en-us-x-sfg#male_2-local.
     */
    public static void applyVoice(AndroidTtsEngine engine) {
        UserContext userContext = UserContext.instance;
        Locale locale = userContext.locale;
        Stage.VoiceGender voiceGender = userContext.config.defaultVoice;
        if (TextToSpeechManager.instance.isGoogleTtsInstalled()) {
            Locale locale2;
            // Uses the manager's locale instead when the user's locale key is not among the
            // engine's available languages.
            if (TextToSpeechManager.instance.availableLanguages.contains(LocaleUtil.localeKey(locale))) {
                locale2 = locale;
            } else {
                locale2 = TextToSpeechManager.getLocale();
            }
            String voiceNameFor = TtsSettings.voiceNameFor(voiceGender, locale2);
            boolean voiceSet = false;
            locale = locale2;
            if (Build.VERSION.SDK_INT >= 21) {
                Iterator<Voice> it = engine.tts.getVoices().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Voice voice = it.next();
                    // Case-insensitive exact match against the configured name; the first match
                    // wins.
                    if (voice.getName().toLowerCase().equals(voiceNameFor.toLowerCase())) {
                        Logger.debug(TAG, "Setting voice to: " + voice.getName() + " (Descriptor)", null);
                        engine.tts.setVoice(voice);
                        voiceSet = true;
                        locale = locale2;
                        break;
                    }
                }
            }
            // Below API 21, voiceSet stays false and findVoice returns false, so only the locale
            // is applied.
            if (!voiceSet && !engine.findVoice(voiceGender, locale)) {
                Logger.debug(TAG, "Setting voice to default for locale: " + locale.getDisplayName(), null);
                engine.tts.setLanguage(locale);
            }
        }
    }

    public static void notifyStart(StateEvent callback) {
        ClientStateMachine.getInstance().postEvent(new TtsOutputBeginEvent(callback));
    }

    /**
     * Called when initialisation fails; clearing tts turns speak() into a no-op. The return value
     * is always null.
     */
    public static TextToSpeech releaseTts(AndroidTtsEngine engine) {
        engine.tts = null;
        return null;
    }

    public static void notifyDone(StateEvent callback) {
        ClientStateMachine.getInstance().postEvent(new TtsOutputEndEvent(callback));
    }

    public static void announceEngine() {
        ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.TTS));
    }

    /**
     * Takes the first voice whose lowercase name contains both a gender tag and a language-country
     * tag. For example, hi_IN with DEFAULT_MALE needs "#male" and "hi-in". The leading # keeps
     * "#male" from matching names containing "#female", and any gender other than DEFAULT_MALE
     * searches for "#female".
     */
    public final boolean findVoice(Stage.VoiceGender voiceGender, Locale locale) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        for (Voice voice : this.tts.getVoices()) {
            String name = voice.getName();
            String genderTag = voiceGender == Stage.VoiceGender.DEFAULT_MALE ? "#male" : "#female";
            String localeTag = locale.getLanguage().toLowerCase() + "-" + locale.getCountry().toLowerCase();
            if (name.toLowerCase().contains(genderTag) && name.toLowerCase().contains(localeTag)) {
                Logger.debug(TAG, "Setting voice to: " + voice.getName() + " (Type)", null);
                this.tts.setVoice(voice);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void stop() {
        // The progress listener defines no onStop handler, so no end event is posted for a prompt
        // cut off here.
        this.tts.stop();
    }

    @Override
    public final void setMuted(boolean muted) {
        this.muted = muted;
        // Muting stops current speech, while unmuting does not restart it. The end event is posted
        // here because the stopped utterance will not reach onDone.
        if (this.muted && this.tts.isSpeaking()) {
            this.tts.stop();
            notifyDone(this.lastCallback);
        }
    }

    @Override
    public final void suspend() {
        this.suspended = true;
    }

    @Override
    public final void resume() {
        this.suspended = false;
    }
}
