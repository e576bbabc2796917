/*
 * Runs on the timeout handler 4 s after recording starts and posts a shutdown event if the socket
 * session has not opened by then.
 */
package app.speech.recognition;

import app.statemachine.ClientShutdownEvent;
import app.statemachine.ClientStateMachine;

public final class NoSpeechTimeoutTask implements Runnable {
    public NoSpeechTimeoutTask(CloudRecognizer recognizer) {
        this.owner = recognizer;
    }

    public final CloudRecognizer owner;

    @Override
    public final void run() {
        if (CloudRecognizer.isStarted(this.owner)) {
            return;
        }
        ClientStateMachine.getInstance().postEvent(new ClientShutdownEvent());
    }
}
