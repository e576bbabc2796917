/*
 * Receives callbacks from the platform SpeechRecognizer and forwards the top partial and final
 * results to the client state machine as text events. Recognizer errors become error events,
 * except no-match and speech timeouts. Those restart listening until the total listen time reaches
 * the engine's listenDurationMs, and then post a user timeout. While such a retry runs, the music
 * stream is muted; it is unmuted when the recognizer is ready again or the state is reset. A
 * Handler carries the PartialTimeoutTask, which reads speaking and partialReceived.
 */
package app.speech.recognition;

import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;


import app.statemachine.ClientErrorEvent;
import app.statemachine.PartialTextEvent;
import app.statemachine.TextAvailableEvent;
import app.statemachine.UserTimeoutEvent;
import app.statemachine.ClientStateMachine;
import app.util.core.AudioHelper;
import app.util.core.ErrorReport;
import app.util.core.PermissionHelper;
import asr.engine.SpeechRecognizerEngine;

import java.util.ArrayList;
import app.logging.Logger;

public class SpeechRecognitionListener implements RecognitionListener
{
    public static final String tag = SpeechRecognitionListener.class.getSimpleName();

    /**
     * True from onReadyForSpeech until resetState; PartialTimeoutTask acts only while it is set.
     */
    public boolean speaking;

    /**
     * Set once a non-empty partial arrives, which keeps PartialTimeoutTask from posting a
     * shutdown.
     */
    public boolean partialReceived;

    /**
     * Start of the current listening attempt, used to measure each attempt when a retryable error
     * occurs.
     */
    public long readyTimeMillis;

    /**
     * Listening time summed over the retries of this session; cleared by resetState.
     */
    public long retryElapsedMillis;

    public SpeechRecognizerEngine config;

    /**
     * Whether this listener muted the music stream, so that restoreVolume unmutes only what it
     * muted.
     */
    public boolean muted;

    public Handler handler;

    public SpeechRecognitionListener(SpeechRecognizerEngine speechRecognizerEngine)
    {
        this.config = speechRecognizerEngine;
        this.muted = false;
        // Bound to the constructing thread's Looper.
        this.handler = new Handler();
    }

    public static boolean isSpeaking(SpeechRecognitionListener listener)
    {
        return listener.speaking;
    }

    public static boolean isPartialReceived(SpeechRecognitionListener listener)
    {
        return listener.partialReceived;
    }

    @Override
    public void onRmsChanged(float v) {

    }

    @Override
    public void onBeginningOfSpeech()
    {
        // Each start of speech adds another timeout; onReadyForSpeech and resetState remove them
        // all.
        this.handler.postDelayed(new PartialTimeoutTask(this), this.config.silenceTimeoutMs);
    }

    @Override
    public void onBufferReceived(byte[] bytes)
    {
    }

    @Override
    public void onEndOfSpeech()
    {
    }

    @Override
    public void onEvent(int value, Bundle bundle)
    {
    }

    @Override
    public void onReadyForSpeech(Bundle bundle)
    {
        // Drops the timeouts left from the earlier attempt before a new one begins.
        this.handler.removeCallbacksAndMessages(null);

        this.readyTimeMillis = System.currentTimeMillis();
        this.speaking = true;
        // Unmutes the stream that was muted for a retry, once the recognizer is listening again.
        restoreVolume();
    }

    @Override
    public void onResults(Bundle bundle)
    {
        ArrayList<String> results = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        // Only the first result is used; an empty list leaves the state untouched.
        if (results.size() > 0)
        {
            String text = results.get(0);
            resetState();
            ClientStateMachine.getInstance().postEvent(new TextAvailableEvent(text, this.config.request));
        }
    }

    public final void resetState()
    {
        restoreVolume();
        this.retryElapsedMillis = 0L;
        this.speaking = false;
        this.partialReceived = false;
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPartialResults(Bundle bundle)
    {
        ArrayList<String> results = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        if (results.size() > 0)
        {
            String text = results.get(0);

            if ((text != null) && (text.length() != 0))
            {
                this.partialReceived = true;
                ClientStateMachine.getInstance().postEvent(new PartialTextEvent(text, this.config.request));
            }
        }
    }

    @Override
    public void onError(int error)
    {
        String errorMessage;
        switch (error)
        {
            case SpeechRecognizer.ERROR_AUDIO:

                errorMessage = "Error processing audio";

                break;
            case SpeechRecognizer.ERROR_CLIENT:

                // A client error resets quietly, without posting any event.
                resetState();
                return;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:

                // A missing record permission resets and asks for the permission again instead of
                // reporting an error.
                resetState();
                PermissionHelper.requestPermission(android.Manifest.permission.RECORD_AUDIO);
                return;
            case SpeechRecognizer.ERROR_NETWORK:

                errorMessage = "Network error";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:

                errorMessage = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:

                // Keep listening (with the speaker muted) until the configured listen duration is used up.
                long timeSpentListeningMillis = System.currentTimeMillis() - this.readyTimeMillis;
                // For example, with a listenDurationMs of 10000, attempts of 5000 ms and then 6000
                // ms total 11000 ms, so the second attempt ends in a UserTimeoutEvent.
                this.retryElapsedMillis += timeSpentListeningMillis;
                if (this.retryElapsedMillis < this.config.listenDurationMs)
                {
                    if (!this.muted)
                    {
                        AudioManager audioManager = AudioHelper.getAudioManager();
                        // ADJUST_MUTE needs API 23; older devices use setStreamMute.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                        else
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                        this.muted = true;
                    }
                    SpeechRecognizerEngine engine = this.config;
                    SpeechRecognizer recognizer = engine.recognizer;
                    if (recognizer != null)
                    {
                        // The current session is cancelled before listening restarts with the
                        // engine's same intent.
                        recognizer.cancel();
                        engine.recognizer.startListening(engine.intent);
                    }
                }
                else
                {
                    resetState();
                    ClientStateMachine.getInstance().postEvent(new UserTimeoutEvent(this.config.request));
                }
                return;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:

                errorMessage = "Recognizer busy";
                break;
            case SpeechRecognizer.ERROR_SERVER:

                errorMessage = "Server error";

                break;
            default:

                errorMessage = "Unknown error";

                break;
        }
        // Every other error resets state and posts a speech recognition error carrying the message
        // chosen above.
        resetState();
        ErrorReport errorReport = new ErrorReport(tag, ErrorReport.ErrorType.SPEECH_RECOGNITION_ERROR, errorMessage, null);

        ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(errorReport));
    }

    public final void restoreVolume()
    {
        if (!this.muted)
            return;

        // Errors while unmuting are only logged; muted is cleared regardless, so no second attempt
        // is made.
        AudioManager audioManager = AudioHelper.getAudioManager();
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            else
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        catch (Exception e)
        {
            Logger.debug(AudioHelper.TAG, "Could not mute speaker.. - " + e.getLocalizedMessage(), null);
        }
        this.muted = false;
    }
}
