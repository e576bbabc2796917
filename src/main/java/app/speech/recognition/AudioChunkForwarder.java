/*
 * Runs on the recording thread as the recognizer's audio sink: chunks are queued in the
 * recognizer's pending list until its socket is open and the session is started, then the queue is
 * sent in arrival order ahead of the current chunk.
 */
package app.speech.recognition;

import java.util.Iterator;

public final class AudioChunkForwarder extends AudioRecorder.AudioSink {
    public AudioChunkForwarder(CloudRecognizer recognizer) {
        this.owner = recognizer;
    }

    public final CloudRecognizer owner;

    @Override
    public final void onAudioChunk(byte[] chunk) {
        // Audio is buffered until the socket is open and the session has started.
        if (CloudRecognizer.getSocket(this.owner) == null || !CloudRecognizer.getSocket(this.owner).isOpen() || !CloudRecognizer.isStarted(this.owner)) {
            CloudRecognizer.getPendingAudio(this.owner).add(chunk);
            return;
        }
        Iterator<byte[]> it = CloudRecognizer.getPendingAudio(this.owner).iterator();
        while (it.hasNext()) {
            byte[] next = it.next();
            // The socket can be dropped by another thread during the drain, so it is checked
            // before every send.
            if (CloudRecognizer.getSocket(this.owner) == null) {
                break;
            }
            CloudRecognizer.getSocket(this.owner).send(next);
        }
        // Cleared even when the drain stopped early, so any unsent chunks are dropped.
        CloudRecognizer.getPendingAudio(this.owner).clear();
        if (CloudRecognizer.getSocket(this.owner) != null) {
            CloudRecognizer.getSocket(this.owner).send(chunk);
        }
    }
}
