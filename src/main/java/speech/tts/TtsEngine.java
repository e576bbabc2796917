/*
 * Common contract of the platform and cloud speech engines, which TtsSettings.getEngine() chooses
 * between.
 */
package speech.tts;

public interface TtsEngine {
    void resume();

    void setMuted(boolean muted);

    void speak(SpeakRequest request);

    void start();

    void stop();

    void suspend();
}
