/*
 * Completes platform engine start-up. Status 0 (TextToSpeech.SUCCESS) applies the configured
 * voice; any other status clears the engine's TextToSpeech field and posts ENABLE_CLOUD_TTS, so
 * TtsEventHandler switches to the cloud engine. Either way, a SettingsChangedEvent then announces
 * the TTS component.
 */
package speech.tts;

import android.speech.tts.TextToSpeech;


import app.statemachine.ClientStateMachine;
import app.statemachine.TtsControlEvent;
import app.util.core.ErrorReport;
import app.logging.Logger;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final AndroidTtsEngine owner;

    public TtsInitListener(AndroidTtsEngine owner) {
        this.owner = owner;
    }

    @Override
    public final void onInit(int status) {
        if (status == 0) {
            AndroidTtsEngine.applyVoice(owner);
        } else {
            AndroidTtsEngine.releaseTts(owner);
            ErrorReport.ErrorType errorType = ErrorReport.ErrorType.FAILURE_INITIALIZING_TTS;
            Logger.error(AndroidTtsEngine.TAG, "Error during TTS initialization", null);
            ClientStateMachine.getInstance().postEvent(new TtsControlEvent(TtsControlEvent.Command.ENABLE_CLOUD_TTS));
        }
        AndroidTtsEngine.announceEngine();
    }
}
