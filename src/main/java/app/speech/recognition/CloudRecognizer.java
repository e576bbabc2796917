/*
 * Streams microphone audio to a WebSocket speech service and turns its JSON replies into partial
 * and final text events for the client state machine. startRecognizer resets, checks the record
 * permission and queues StartRecordingTask, which opens the recorder and the socket. When the
 * socket opens, the request JSON is sent and started is set, which lets AudioChunkForwarder drain
 * buffered audio. Replies are handled on the main looper by handleResponse, which either emits a
 * short final result at once or schedules ResultFinalizer after 1 s or 3 s. reset is the shared
 * teardown: it stops the socket and recorder, clears buffers and transcripts, and removes pending
 * timeouts and flushes.
 */
package app.speech.recognition;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;


import app.statemachine.ClientErrorEvent;
import app.statemachine.PartialTextEvent;
import app.statemachine.TextAvailableEvent;
import app.statemachine.ClientStateMachine;
import app.util.core.ErrorReport;
import app.util.core.PermissionHelper;
import app.util.core.ThreadPools;
import app.network2.NetworkConfig;
import asr.engine.AsrEngineFactory;
import asr.engine.DefaultAsrEngine;
import e.a.a.runtime.SessionTracker;
import e.a.a.runtime.UserContext;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.logging.Logger;

public class CloudRecognizer {
  public static final String logTag = CloudRecognizer.class.getSimpleName();
  /**
   * Delay before NoSpeechTimeoutTask runs once recording starts.
   */
  public static final long noSpeechTimeout;
  
  
  static {
      AsrEngineFactory.INSTANCE.getCompleteSilenceMs();
      noSpeechTimeout = 4000L;
  }
  public String endpoint = NetworkConfig.INSTANCE.asrUrl();
  /**
   * URI.create throws IllegalArgumentException on a malformed endpoint, so construction fails in
   * that case.
   */
  public final URI endpointUri = URI.create(this.endpoint);
  public boolean started = false;
  /**
   * Holds chunks captured before the session has started; AudioChunkForwarder fills and drains it
   * on the recording thread.
   */
  public List<byte[]> pendingAudio = new ArrayList();
  public DefaultAsrEngine settings;
  /**
   * Holds text from final replies already accepted in this session, while transcript holds the
   * latest reply's text that has not yet been folded in.
   */
  public StringBuilder finalTranscript = new StringBuilder();
  public String transcript;
  public int sampleRate;
  public AudioRecorder recorder;
  /**
   * No-argument Handlers bind to the constructing thread's Looper, so the recognizer must be built
   * on a thread that has one. The timeout handler carries NoSpeechTimeoutTask, and cancelFlushes
   * clears flushTask from the other three.
   */
  public Handler timeoutHandler = new Handler();
  public Handler longFlushHandler = new Handler();
  public Handler shortFlushHandler = new Handler();
  public Handler stopHandler = new Handler();
  public Runnable flushTask = new ResultFinalizer(this);
  public org.java_websocket.client.WebSocketClient socket;
  /**
   * True when handleResponse last posted flushTask successfully; the next reply then cancels that
   * flush before rescheduling.
   */
  public boolean flushScheduled;
  public final AudioRecorder.AudioSink audioSink = new AudioChunkForwarder(this);
  
  public CloudRecognizer(DefaultAsrEngine asrSettings) {
    this.settings = asrSettings;
  }
  
      public final void startRecognizer()
    {
        Logger.debug(logTag, "startAudioRecognizer", null);
        // Tears down any earlier session first, so a new one starts with no socket, recorder,
        // buffered audio or pending timers.
        reset();
        if (UserContext.instance.application.checkCallingOrSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
        {
            try
            {
                // If submitting the task throws, the error is logged and the session is reset
                // again.
                ThreadPools.submitOrdered(new StartRecordingTask(this));
            }
            catch (Exception e)
            {
                Logger.error(logTag,e.getMessage(),null);
                reset();
            }
        }
        else
        {
            // Without the record permission, the session stays reset and the permission is
            // requested; recognition does not start.
            reset();
                  PermissionHelper.requestPermission(android.Manifest.permission.RECORD_AUDIO);
        }
    }
  
  public final void stopRecognizer()
    {
        Logger.debug(logTag, "stopAudioRecognizer", null);
        // Only an open socket is closed and dropped, and dropping it also stops
        // AudioChunkForwarder from sending. A local close reports remote as false, so
        // RecognizerSocket.onClose raises no error.
        if (socket != null) {
            if (socket.isOpen()) {
                socket.close();
                socket = null;
            }
        }
        if (recorder != null) {
            // The recorder is released by StopRecordingTask on the ordered pool, which also clears
            // the reference.
            ThreadPools.submitOrdered(new StopRecordingTask(this));
        }
    }
  
  /**
   * Callers must build the text before calling, because reset clears both transcript buffers.
   */
  public static void emitFinalResult(CloudRecognizer recognizer, String str) {
      recognizer.reset();
      ClientStateMachine.getInstance().postEvent(new TextAvailableEvent(str, recognizer.settings.request));
  }
  
  public final void reset() {
    // started goes false first so that AudioChunkForwarder queues audio rather than sending it
    // while teardown runs.
    this.started = false;
    stopRecognizer();
    this.pendingAudio.clear();
    this.transcript = "";
    // Removes a pending NoSpeechTimeoutTask.
    this.timeoutHandler.removeCallbacksAndMessages(null);
    cancelFlushes();
    this.finalTranscript.setLength(0);
    this.flushScheduled = false;
  }
  
  public final void cancelFlushes() {
    this.longFlushHandler.removeCallbacks(this.flushTask);
    this.shortFlushHandler.removeCallbacks(this.flushTask);
    this.stopHandler.removeCallbacks(this.flushTask);
  }
  
  public static int setSampleRate(CloudRecognizer recognizer, int sampleRate) {
    recognizer.sampleRate = sampleRate;
    return sampleRate;
  }

  public static AudioRecorder setRecorder(CloudRecognizer recognizer, AudioRecorder recorder) {
    recognizer.recorder = recorder;
    return recorder;
  }

  public static org.java_websocket.client.WebSocketClient setSocket(CloudRecognizer recognizer, org.java_websocket.client.WebSocketClient socket) {
    recognizer.socket = socket;
    return socket;
  }

  public static StringBuilder getFinalTranscript(CloudRecognizer recognizer) {
    return recognizer.finalTranscript;
  }

  public static boolean setFlushScheduled(CloudRecognizer recognizer, boolean flushScheduled) {
    recognizer.flushScheduled = flushScheduled;
    return flushScheduled;
  }

  public static String getTranscript(CloudRecognizer recognizer) {
    return recognizer.transcript;
  }

  public static String setTranscript(CloudRecognizer recognizer, String transcript) {
    recognizer.transcript = transcript;
    return transcript;
  }

  public static void resetSession(CloudRecognizer recognizer) {
    recognizer.reset();
  }

  public static DefaultAsrEngine getSettings(CloudRecognizer recognizer) {
    return recognizer.settings;
  }

  public static org.java_websocket.client.WebSocketClient getSocket(CloudRecognizer recognizer) {
    return recognizer.socket;
  }

  public static JSONObject getRequestJson(CloudRecognizer recognizer) {
    return recognizer.buildRequestJson();
  }

  public static boolean markStarted(CloudRecognizer recognizer) {
    recognizer.started = true;
    return true;
  }

  public static Runnable getFlushTask(CloudRecognizer recognizer) {
    return recognizer.flushTask;
  }

  public static Handler getStopHandler(CloudRecognizer recognizer) {
    return recognizer.stopHandler;
  }

  public static Handler getTimeoutHandler(CloudRecognizer recognizer) {
    return recognizer.timeoutHandler;
  }

  public static void abortSession(CloudRecognizer recognizer) {
    recognizer.reset();
  }

  public static boolean isStarted(CloudRecognizer recognizer) {
    return recognizer.started;
  }

  public static List getPendingAudio(CloudRecognizer recognizer) {
    return recognizer.pendingAudio;
  }

  public static AudioRecorder.AudioSink getAudioSink(CloudRecognizer recognizer) {
    return recognizer.audioSink;
  }

  public static AudioRecorder getRecorder(CloudRecognizer recognizer) {
    return recognizer.recorder;
  }

  public static void scheduleNoSpeechTimeout(CloudRecognizer recognizer) {
    recognizer.timeoutHandler.postDelayed(new NoSpeechTimeoutTask(recognizer), noSpeechTimeout);
  }

  public static URI getEndpointUri(CloudRecognizer recognizer) {
    return recognizer.endpointUri;
  }
  
  /**
   * Called when the socket opens, after StartRecordingTask has stored sampleRate. The apiKey field
   * carries the Base64 of the client id with newlines removed, because Base64.DEFAULT wraps lines
   * and ends with one; appID carries the context's api key. On a JSONException, the fields put so
   * far are still returned.
   */
  public final JSONObject buildRequestJson()
  {
      JSONObject request = new JSONObject();
      String clientId = UserContext.instance.clientId;
      String appId = UserContext.instance.apiKey;

      String encodedApiKey = Base64.encodeToString(clientId.getBytes(), Base64.DEFAULT).replace("\n", "");

      JSONArray langCodes = new JSONArray();
      JSONArray phrases = new JSONArray();
      try
      {
          Set<String> localePhrases=new HashSet<>();
          DefaultAsrEngine defaultAsrEngine = settings;
          Locale locale = UserContext.instance.locale;
         // Hint phrases come from the engine's set for the current user locale, and the list is
         // empty when there is none; the language code is the engine's own locale.
         if((defaultAsrEngine.languageSets!=null)&&(defaultAsrEngine.languageSets.containsKey(locale))){
             localePhrases = defaultAsrEngine.languageSets.get(locale);
         };
          for (String phrase : localePhrases) {
              phrases.put(phrase);
          }

          langCodes.put(settings.locale);

          request.put("languageCodes", langCodes);
          request.put("audioEncoding", "LINEAR16");
          request.put("responseEncoding", 1);
          request.put("apiKey", encodedApiKey);
          request.put("appID", appId);
          request.put("sampleRateHertz", this.sampleRate);
          request.put("phrases", phrases);
          request.put("requestId", SessionTracker.getInstance().sessionId);

      }
      catch (JSONException e)
      {
          Logger.error(logTag, e.getMessage(), null);
      }

      return request;
  }

  /**
   * Parses replies shaped as results[].alternatives[0].transcript, with an isFinal flag read from
   * the first result. Every result's first transcript is joined without separators, and
   * finalTranscript plus that text is posted as a PartialTextEvent when non-empty.
   */
  public static void handleResponse(CloudRecognizer recognizer, String response)
  {
      // Each new reply cancels the flush scheduled by the previous one, so the finalizer fires
      // only after a quiet period.
      if (recognizer.flushScheduled) {
          recognizer.cancelFlushes();
      }
      List<String> transcriptList = new ArrayList();

      try
      {
          JSONArray results = new JSONObject(response).getJSONArray("results");
          for (int i = 0; i < results.length(); i++)
          {
              String nextResult = null;
            try{
                nextResult = results.getJSONObject(i).getJSONArray("alternatives").getJSONObject(0).getString("transcript");
            }catch (JSONException e)
            {
                // A result without a transcript is skipped; the others still count.
                Logger.error(logTag, e.getMessage(), null);
            }
              if (nextResult != null) {
                  transcriptList.add(nextResult);
              }
          }

          recognizer.transcript = TextUtils.join("", transcriptList);
          String partialText = recognizer.finalTranscript.toString() + recognizer.transcript;
          if ((partialText != null) && (partialText.length() != 0))
          {
              ClientStateMachine.getInstance().postEvent(new PartialTextEvent(partialText, recognizer.settings.request));
          }
          // An empty results array throws here and is only logged, after any partial event posted
          // above.
          boolean finalResult = results.getJSONObject(0).optBoolean("isFinal", false);
          // Longer transcripts are flushed after 3 s, short partial ones after 1 s.
          if (recognizer.finalTranscript.length() + recognizer.transcript.length() >= 10L)
          {
              recognizer.flushScheduled = recognizer.longFlushHandler.postDelayed(recognizer.flushTask, 3000L);
              // When the combined text reaches 10 characters, a final reply is folded into
              // finalTranscript and listening continues. For example, a final "turn on the lights"
              // (18 characters) waits 3 s and, if no further reply arrives, ResultFinalizer emits
              // it.
              if (finalResult)
              {
                  recognizer.finalTranscript.append(recognizer.transcript);
                  recognizer.transcript = "";
                  finalResult = false;
              }
          }
          else if (!finalResult) {
              recognizer.flushScheduled = recognizer.shortFlushHandler.postDelayed(recognizer.flushTask, 1000L);
          }
          // Reached only for a final reply under 10 characters, such as "yes", which is emitted at
          // once; reset then closes the socket and recorder.
          if (finalResult)
          {
              recognizer.cancelFlushes();
              // The text is taken before reset clears both buffers.
              String finalResultValue = recognizer.finalTranscript.append(recognizer.transcript).toString();
              recognizer.reset();
              ClientStateMachine.getInstance().postEvent(new TextAvailableEvent(finalResultValue, recognizer.settings.request));
              recognizer.transcript = "";
          }
      }
      catch (JSONException e)
      {
          Logger.error(logTag, e.getMessage(), null);
      }
  }
  
  public class RecognizerSocket extends org.java_websocket.client.WebSocketClient {
      public final String tag = RecognizerSocket.class.getSimpleName();

      public static void reportError(ErrorReport.ErrorType type, String message) {
          ErrorReport errorReport = new ErrorReport("ASR", type, message, null);
          ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(errorReport));
      }

      public RecognizerSocket(URI uri) {
          super(uri);
      }

      /** Sends the session's request first; buffered audio follows with the next chunk. */
      @Override
      public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
          send(getRequestJson(CloudRecognizer.this).toString());
          markStarted(CloudRecognizer.this);
      }

      /** Transcript responses are handled on the main thread, where the flush timers run. */
      @Override
      public void onMessage(String message) {
          new Handler(Looper.getMainLooper()).post(() -> handleResponse(CloudRecognizer.this, message));
      }

      /**
       * The server closing the session's socket before a result (a refused key or app id) ends
       * the session with an ASR error, which takes the assistant back to ready.
       */
      @Override
      public void onClose(int code, String reason, boolean remote) {
          Logger.debug(tag, "Socket closed: " + code + " " + reason, null);
          // Only a server-side close of the current socket counts; closes of a socket already
          // dropped or replaced are ignored.
          if (remote && CloudRecognizer.getSocket(CloudRecognizer.this) == this) {
              abortSession(CloudRecognizer.this);
              reportError(ErrorReport.ErrorType.SPEECH_RECOGNITION_ERROR, code + " " + reason);
          }
      }

      @Override
      public void onError(Exception ex)
    {
        // Unlike onClose, an error resets the session without posting an error event.
        Logger.error(tag, "Exception occurred in Nimbus Web Socket Client:" + ex.toString(), null);
        CloudRecognizer.abortSession(CloudRecognizer.this);
    }
  }
}
