/*
 * Posted by SpeechRecognitionListener when speech begins. After the engine's silence timeout, it
 * posts a shutdown event if listening is still active but no non-empty partial result has arrived.
 */
package app.speech.recognition;

import app.statemachine.ClientShutdownEvent;
import app.statemachine.ClientStateMachine;

public final class PartialTimeoutTask implements Runnable {
    public PartialTimeoutTask(SpeechRecognitionListener listener) {
        this.listener = listener;
    }

    

    public final SpeechRecognitionListener listener;

    @Override
    public final void run() {
        if (SpeechRecognitionListener.isSpeaking(this.listener)) {

            if (SpeechRecognitionListener.isPartialReceived(this.listener)) {
                return;
            }
            ClientStateMachine.getInstance().postEvent(new ClientShutdownEvent());
        }
    }
}
