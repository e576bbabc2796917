/*
 * Implements AsrEngine with the platform SpeechRecognizer and attaches a SpeechRecognitionListener
 * built with this engine. initialize creates the recognizer and listener, and setLocale builds the
 * recognize-speech intent. start and restart reuse that intent, so the three calls must run in
 * that order. Cancelling and stopping both go through cancelRecognizer, which acts only while the
 * listener reports speech in progress.
 */
package asr.engine;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.speech.SpeechRecognizer;

import app.logging.Logger;

import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.UserContext;
import app.util.core.ErrorReport;
import app.util.core.LocaleUtil;
import app.statemachine.IntentState;
import app.statemachine.LocaleContext;
import app.statemachine.ClientErrorEvent;
import app.statemachine.ClientStateMachine;
import app.statemachine.ContextAttachedEvent;
import app.statemachine.SessionStartedEvent;
import app.statemachine.SettingsChangedEvent;
import app.events.core.ComponentType;
import app.speech.recognition.SpeechRecognitionListener;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SpeechRecognizerEngine implements AsrEngine {

    public static final String TAG = "e";
    public SpeechRecognizer recognizer;
    public SpeechRecognitionListener listener;
    public Locale locale;
    public Intent intent;
    public IntentState request;
    public int listenDurationMs = AsrEngineFactory.getListenDurationMs();
    public int silenceTimeoutMs = AsrEngineFactory.getCompleteSilenceMs();

    public SpeechRecognizerEngine() {
    }

    public void initialize() {
        Application application = ActivityTracker.instance.application;

        // A fixed recognition service component is tried first; if no recognizer comes back for
        // it, the device's default recognition service is used.
        ComponentName componentName = ComponentName.unflattenFromString(
                "com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService");

        recognizer = SpeechRecognizer
                .createSpeechRecognizer(application, componentName);

        if (recognizer == null) {
            recognizer = SpeechRecognizer
                    .createSpeechRecognizer(application);
        }

        // With neither recognizer available, an error event is posted, and both recognizer and
        // listener stay null.
        if (recognizer == null) {
            Logger.error(TAG, "Failed to create speech recognizer", null);
            ErrorReport errorReport = new ErrorReport(TAG,
                    ErrorReport.ErrorType.INTERNAL_ERROR, "Failed to create speech recognizer", null);
            ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(errorReport));
            return;
        }

        listener = new SpeechRecognitionListener(this);
        recognizer.setRecognitionListener(listener);
        ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.ASR));
    }

    @Override
    public void showPrompt() {
        String prompt = AsrEngineFactory.getPermissionPrompt();
        ClientStateMachine.getInstance().postEvent(new ContextAttachedEvent(
                new LocaleContext(prompt, UserContext.instance.locale, false)));
    }

    @Override
    public void cancel() {
        cancelRecognizer();
    }

    public void start(RecognitionRequest listener) {
        this.request = listener.intentState;
        // The duration is stored, but the intent sent is the one setLocale built.
        this.listenDurationMs = listener.listenDurationMs;
        recognizer.startListening(intent);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        String localeKey = LocaleUtil.localeKey(locale);
        intent.putExtra("android.speech.extra.LANGUAGE", localeKey);
        intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", localeKey);
        intent.putExtra("calling_package", "com.example.voiceassistant");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
        // The minimum listen length takes listenDurationMs as it is when this method runs, which
        // is 6000 ms by default.
        intent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", listenDurationMs);
        // A 500 ms silence, whether the speech seems possibly or fully complete, lets the
        // recognizer end the input.
        intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 500);
        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 500);
        // Up to three hypotheses are requested, and partial results are turned on so text arrives
        // while the user is still speaking.
        intent.putExtra("android.speech.extra.MAX_RESULTS", 3);
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
        this.intent = intent;
    }

    @Override
    public void setLanguageSets(Map<Locale, Set<String>> asrHintsList) {
    }

    public void stop() {
        cancelRecognizer();
    }

    @Override
    public void restart() {
        ClientStateMachine.getInstance().postEvent(new SessionStartedEvent());
        recognizer.startListening(intent);
    }

    public void cancelRecognizer() {
        // Nothing happens unless the listener flags speech in progress. In that case the
        // recognizer is cancelled and the flag is cleared. Every pending message and callback on
        // the listener's handler is also removed, because a null token matches them all.
        if (listener.speaking && recognizer != null) {
            recognizer.cancel();
            listener.speaking = false;
            listener.handler.removeCallbacksAndMessages(null);
        }
    }
}
