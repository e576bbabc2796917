/*
 * Captures mono 16-bit microphone audio on its own thread, sorts each read buffer into voice or
 * silence with hasVoice, and hands speech, plus about 2 s of trailing silence, to its AudioSink. A
 * lastVoiceMillis of Long.MAX_VALUE means no speech span is open; the loop, release and the static
 * accessors share that state. StartRecordingTask fills in audioRecord, bufferSize and
 * recordingThread and starts the loop, and release interrupts it and frees the record.
 */
package app.speech.recognition;

import android.media.AudioRecord;

public class AudioRecorder
{
    public static final String tag = AudioRecorder.class.getSimpleName();

    /**
     * Tried in this order; the first rate the device accepts is used.
     */
    public static final int[] sampleRates = { 16000, 11025, 22050, 44100, 48000 };

    public Thread recordingThread;

    public AudioSink sink;

    /**
     * Long.MAX_VALUE marks that no speech span is open; otherwise this is the time of the latest
     * voiced buffer.
     */
    public long lastVoiceMillis = Long.MAX_VALUE;

    public long speechStartMillis;

    public AudioRecord audioRecord;

    public int bufferSize;

    public AudioRecorder(AudioSink audioRecorderListener)
    {
        this.sink = audioRecorderListener;
    }

    public static long setSpeechStartMillis(AudioRecorder recorder, long speechStartMillis)
    {
        recorder.speechStartMillis = speechStartMillis;
        return speechStartMillis;
    }

    public static AudioRecord getAudioRecord(AudioRecorder recorder)
    {
        return recorder.audioRecord;
    }

    // Treats the buffer as 16-bit little-endian samples and reports whether any is loud enough to count as voice.
    public static boolean hasVoice(byte[] audioBuffer, int bufferSize)
    {
        // Each byte pair gives a magnitude of |high byte| * 256 + |low byte|. For example, a high
        // byte of 4 gives 1024, which is over the 1000 threshold, while 3 with a low byte of -24
        // gives 792. A negative read count skips the loop and yields false.
        for (int i = 0; i < bufferSize - 1; i += 2)
        {
            int dataValue = audioBuffer[i + 1];

            if (dataValue < 0)
                dataValue = -1 * dataValue;

            dataValue = dataValue << 8;

            dataValue += Math.abs(audioBuffer[i]);

            if (dataValue > 1000)
            {
                return true;
            }
        }

        return false;
    }

    public static int getBufferSize(AudioRecorder recorder)
    {
        return recorder.bufferSize;
    }

    public static long setLastVoiceMillis(AudioRecorder recorder, long lastVoiceMillis)
    {
        recorder.lastVoiceMillis = lastVoiceMillis;
        return lastVoiceMillis;
    }

    public static long getLastVoiceMillis(AudioRecorder recorder)
    {
        return recorder.lastVoiceMillis;
    }

    public static long getSpeechStartMillis(AudioRecorder recorder)
    {
        return recorder.speechStartMillis;
    }

    public static AudioSink getSink(AudioRecorder recorder)
    {
        return recorder.sink;
    }

    final class RecordingLoop implements Runnable
    {
        public RecordingLoop(byte ignored)
        {
        }

        @Override
        public final void run()
        {
            byte[] buffer;
            int bufferReadResult;

            while (((!Thread.currentThread().isInterrupted()) && (audioRecord != null)))
            {
                // A fresh array is allocated on each pass because the sink may keep the reference
                // in its pending queue.
                buffer = new byte[bufferSize];
                bufferReadResult = audioRecord.read(buffer, 0, buffer.length);

                long currentTimeMillis = System.currentTimeMillis();
                if (hasVoice(buffer, bufferReadResult))
                {
                    if (lastVoiceMillis == Long.MAX_VALUE)
                        speechStartMillis = currentTimeMillis;
                    lastVoiceMillis = currentTimeMillis;
                    // A span longer than 60 s is closed, so the next voiced buffer opens a new one
                    // with a fresh start time; this buffer is still forwarded.
                    if (currentTimeMillis - speechStartMillis > 60000L)
                    {
                        lastVoiceMillis = Long.MAX_VALUE;
                    }
                }
                else if (lastVoiceMillis != Long.MAX_VALUE)
                {
                    // After more than 2 s of silence the span closes. For example, with voice at 0
                    // ms, a silent read at 2100 ms closes it; that buffer is still forwarded, and
                    // later silent ones are skipped.
                    if (currentTimeMillis - lastVoiceMillis > 2000L)
                        lastVoiceMillis = Long.MAX_VALUE;
                }
                else
                {
                    // Silence before any speech is not forwarded.
                    continue;
                }

                sink.onAudioChunk(buffer);
            }
        }
    }

    public abstract static class AudioSink
    {
        public abstract void onAudioChunk(byte[] audioChunk);
    }

    public final void release()
    {
        if (lastVoiceMillis != Long.MAX_VALUE)
        {
            lastVoiceMillis = Long.MAX_VALUE;
        }
        if (recordingThread != null)
        {
            recordingThread.interrupt();
            recordingThread = null;
        }
        if (audioRecord != null)
        {
            audioRecord.stop();
            audioRecord.release();
        }
    }
}
