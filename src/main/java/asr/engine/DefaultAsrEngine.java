/*
 * Implements AsrEngine on top of CloudRecognizer, which is built with this engine and is started
 * or stopped for each request. Stop, cancel and locale changes all go through releaseEngine. The
 * locale and hint map are kept on public fields of the engine instance that is handed to the
 * recognizer.
 */
package asr.engine;

import e.a.a.runtime.UserContext;
import app.statemachine.IntentState;
import app.statemachine.LocaleContext;
import app.statemachine.ClientStateMachine;
import app.statemachine.ContextAttachedEvent;
import app.statemachine.SessionStartedEvent;
import app.statemachine.SettingsChangedEvent;
import app.events.core.ComponentType;
import app.speech.recognition.CloudRecognizer;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DefaultAsrEngine implements AsrEngine {

    public CloudRecognizer engine;
    public IntentState request;
    public String locale;
    public Map<Locale, Set<String>> languageSets;

    static {
        SpeechRecognizerEngine.class.getSimpleName();
    }

    @Override
    public void showPrompt() {
        String prompt = AsrEngineFactory.getPermissionPrompt();
        ClientStateMachine.getInstance().postEvent(new ContextAttachedEvent(
                new LocaleContext(prompt, UserContext.instance.locale, false)));
    }

    @Override
    public void cancel() {
        releaseEngine();
    }

    /**
     * Needs initialize first, since engine is null until then.
     */
    public void start(RecognitionRequest listener) {
        this.request = listener.intentState;
        engine.startRecognizer();
    }

    public void setLocale(Locale locale) {
        releaseEngine();
        // Converts the platform form to a hyphenated tag; for example, en_US becomes en-US.
        this.locale = locale.toString().replace("_", "-");
    }

    public void setLanguageSets(Map<Locale, Set<String>> asrHintsList) {
        this.languageSets = asrHintsList;
    }

    public void stop() {
        releaseEngine();
    }

    public void initialize() {
        this.engine = new CloudRecognizer(this);
        ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.ASR));
    }

    @Override
    public void restart() {
        ClientStateMachine.getInstance().postEvent(new SessionStartedEvent());
        engine.startRecognizer();
    }

    public void releaseEngine() {
        // The null check lets stop, cancel and setLocale run before initialize.
        if (engine != null) {
            engine.stopRecognizer();
        }
    }

}
