/*
 * Submitted by stopRecognizer to release the recognizer's current recorder, which stops capture,
 * and to clear the reference so a later start builds a new one.
 */
package app.speech.recognition;

public final class StopRecordingTask implements Runnable {
    public StopRecordingTask(CloudRecognizer recognizer) {
        this.owner = recognizer;
    }

    public final CloudRecognizer owner;

    @Override
    public final void run() {
        if (CloudRecognizer.getRecorder(this.owner) != null) {
            CloudRecognizer.getRecorder(this.owner).release();
            CloudRecognizer.setRecorder(this.owner, null);
        }
    }
}
