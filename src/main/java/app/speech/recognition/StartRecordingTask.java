/*
 * Submitted by startRecognizer to begin a cloud recognition session. It frees any earlier
 * recorder, builds a new AudioRecorder that feeds the recognizer's audio sink, picks the first
 * sample rate the device supports, and starts the recording thread. It then schedules the
 * no-speech timeout, stores the sample rate for the request JSON, and creates and connects the
 * recognizer's socket. When no rate works, it throws before any timeout or socket is set up.
 */
package app.speech.recognition;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.logging.Logger;

public final class StartRecordingTask implements Runnable {
    public StartRecordingTask(CloudRecognizer recognizer) {
        this.owner = recognizer;
    }

    public final CloudRecognizer owner;

    @Override
    public final void run() {
        AudioRecorder previousRecorder = CloudRecognizer.getRecorder(this.owner);
        // A recorder left from an earlier session is released so that it does not keep the
        // microphone.
        if (previousRecorder != null && (previousRecorder.recordingThread != null || previousRecorder.audioRecord != null)) {
            previousRecorder.release();
        }
        CloudRecognizer.setRecorder(this.owner, new AudioRecorder(CloudRecognizer.getAudioSink(this.owner)));
        AudioRecorder audioRecorder = CloudRecognizer.getRecorder(this.owner);
        AudioRecord audioRecord = null;
        int length = AudioRecorder.sampleRates.length;
        int i = 0;
        // Use the first sample rate for which a record can be initialised.
        while (true) {
            // For example, if 16000 gives a bad value and 11025 does not initialise, 22050 is
            // tried next; past 48000 the loop ends with no record.
            if (i >= length) {
                break;
            }
            int sampleRate = AudioRecorder.sampleRates[i];
            // Mono 16-bit PCM. A bad-value result means the device rejects this rate, so the next
            // rate is tried.
            audioRecorder.bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (audioRecorder.bufferSize == AudioRecord.ERROR_BAD_VALUE) {
                i++;
            } else {
                Logger.debug(AudioRecorder.tag, "Creating Audio Record for SampleRate: " + sampleRate, null);
                // A candidate that fails to initialise is released so it does not hold the
                // microphone.
                AudioRecord candidate = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, audioRecorder.bufferSize);
                if (candidate.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioRecord = candidate;
                    break;
                }
                candidate.release();
                i++;
            }
        }
        audioRecorder.audioRecord = audioRecord;
        if (audioRecorder.audioRecord == null) {
            throw new RuntimeException("Cannot instantiate SlangAudioRecorder");
        }
        audioRecorder.audioRecord.startRecording();
        audioRecorder.recordingThread = new Thread(audioRecorder.new RecordingLoop((byte) 0));
        audioRecorder.recordingThread.start();
        CloudRecognizer.scheduleNoSpeechTimeout(this.owner);
        AudioRecord activeRecord = CloudRecognizer.getRecorder(this.owner).audioRecord;
        // Stored before the socket is created, so the request sent from onOpen carries the actual
        // rate.
        CloudRecognizer.setSampleRate(this.owner, activeRecord != null ? activeRecord.getSampleRate() : 0);
        CloudRecognizer.setSocket(this.owner, this.owner. new RecognizerSocket(CloudRecognizer.getEndpointUri(this.owner)));
        try {
            // connect starts the socket's own thread and returns; failures raised here are only
            // logged.
            CloudRecognizer.getSocket(this.owner).connect();
        } catch (Exception e) {
            Logger.error(CloudRecognizer.logTag, e.getMessage(), null);
        }
    }
}
