/*
 * Engine init callback that loads the manager's available languages on success. Whatever the
 * status, it then counts the TTS step of startup.
 */
package e.a.a.runtime;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final TextToSpeechManager manager;

    public TtsInitListener(TextToSpeechManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            TextToSpeechManager.loadAvailableLanguages(manager);
        }
        TextToSpeechManager.advanceInit(manager);
    }
}
