/*
 * Runs as the recognizer's delayed flush after a 1 s or 3 s quiet period. Any collected text is
 * emitted as the final result; an empty session is instead reset and reported as a user timeout.
 */
package app.speech.recognition;

import app.statemachine.UserTimeoutEvent;
import app.statemachine.ClientStateMachine;

public final class ResultFinalizer implements Runnable {
    public ResultFinalizer(CloudRecognizer recognizer) {
        this.owner = recognizer;
    }
    public final CloudRecognizer owner;

    @Override
    public final void run() {
        int finalLength = CloudRecognizer.getFinalTranscript(this.owner).length();
        if (CloudRecognizer.getTranscript(this.owner).length() + finalLength > 0) {
            // The combined text is built before emitFinalResult, which resets and clears both
            // buffers.
            CloudRecognizer.emitFinalResult(this.owner, CloudRecognizer.getFinalTranscript(this.owner).append(CloudRecognizer.getTranscript(this.owner)).toString());
        } else {
            CloudRecognizer.resetSession(this.owner);
            ClientStateMachine.getInstance().postEvent(new UserTimeoutEvent(CloudRecognizer.getSettings(this.owner).request));
        }
        CloudRecognizer.setTranscript(this.owner, "");
    }
}
