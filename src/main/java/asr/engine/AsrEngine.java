package asr.engine;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public interface AsrEngine {
    /*
     * Starts listening for the given request.
     */
    void start(RecognitionRequest listener);

    /*
     * Cancels listening.
     */
    void cancel();

    /*
     * Stops listening.
     */
    void stop();

    void initialize();

    void setLocale(Locale locale);

    /**
     * Maps each locale to its ASR hint strings; an engine may ignore them entirely.
     */
    void setLanguageSets(Map<Locale, Set<String>> asrHintsList);

    void showPrompt();

    void restart();
}
