/*
 * Runs the voice session through the cloud recogniser with a microphone supplied by
 * ShadowAudioRecord. Before each test the app gets RECORD_AUDIO, a raised media volume, and an
 * audio source that gives one second of a 440 Hz tone and then silence, at real-time pace. A
 * system property set once for the class holds the words the recogniser reports. One test expects
 * the station's details and a spoken reply. The other revokes the app's key after startup and
 * expects the session to end in Ready with the recorder released.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.*;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.selvibex.maduraikavalan.main.MainActivity;
import com.selvibex.maduraikavalan.main.PoliceStationDetailsActivity2;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.speech.recognition.CloudRecognizer;
import app.statemachine.ClientStateMachine;
import asr.engine.AsrFeature;
import asr.engine.DefaultAsrEngine;

/**
 * The voice session through the cloud recogniser: no text file hook, so the assistant streams the
 * microphone to the stand-in's TLS WebSocket, which answers with the words the run says were spoken.
 * The JDK's own TLS serves the socket (see RecognizerStandIn).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CloudVoiceTest {
  static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.startAndPoint();
    // RecognizerStandIn.SPOKEN names the property holding the recognised words; it is set before
    // any test and cleared in stopServer, so other classes do not inherit it.
    System.setProperty(RecognizerStandIn.SPOKEN, "Tallakulam police station");
  }

  @AfterClass
  public static void stopServer() {
    System.clearProperty(RecognizerStandIn.SPOKEN);
    server.stop();
  }

  /** A device with a microphone the app may use (a second of a 440 Hz tone, then quiet) and its media volume up. */
  @Before
  public void device() {
    shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
    // Raises STREAM_MUSIC to level 8, with no UI flags.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
    ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
      // Counts the samples delivered across all reads, so the tone stops after exactly one second
      // even when it spans many reads.
      long samples;

      @Override
      public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        // Writes 16-bit little-endian PCM, low byte first; the i + 1 bound means an odd trailing
        // byte is left unwritten.
        for (int i = offset; i + 1 < offset + size; i += 2, samples++) {
          // The amplitude is 8000 of the 32767 a 16-bit sample allows. At 16000 Hz the first 16000
          // samples carry the tone and every later one is zero.
          int sample = samples < record.getSampleRate() ? (int) (8000 * Math.sin(2 * Math.PI * 440 * samples / record.getSampleRate())) : 0;
          data[i] = (byte) sample;
          data[i + 1] = (byte) (sample >> 8);
        }
        try {
          // Sleeps as long as the bytes would take to record: 3200 bytes are 1600 samples, which
          // at 16000 Hz is 100 ms, so the socket gets audio at real-time speed.
          Thread.sleep(1000L * size / 2 / record.getSampleRate());
        } catch (InterruptedException e) {
          // Restores the interrupt flag, so the reading thread can notice it was asked to stop.
          Thread.currentThread().interrupt();
        }
        return size;
      }
    });
  }

  /** Starts the app and waits for the assistant. */
  static void ready() throws Exception {
    online();
    Robolectric.buildActivity(MainActivity.class).setup();
    // The assertion message is the listener's failure, so a startup error shows in the report;
    // settle(100) then gives about a second of looper time for startup work.
    assertTrue(String.valueOf(voiceSettled().failure), app().voiceListener.ready);
    settle(100);
  }

  static String state() {
    return ClientStateMachine.getInstance().getCurrentState().getName();
  }

  @Test
  public void spokenStationOpensItsDetailsAndReplies() throws Exception {
    Intent opened = VoiceSessionTest.say(PoliceStationDetailsActivity2.class);
    assertTrue(AsrFeature.getInstance().engine instanceof DefaultAsrEngine);
    assertEquals("Tallakulam", opened.getStringExtra("name"));
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    // The device's TTS speaks the app's reply for the station.
    assertTrue(until(() -> String.valueOf(shadowOf(tts).getLastSpokenText()).contains("Tallakulam"), 10_000));
  }

  @Test
  public void unknownKeyOnTheSocketEndsTheSessionWithAnError() throws Exception {
    // The JSON from VoiceStandIn.data() is changed in place, so the finally block must restore the
    // key, or later tests would be refused too.
    JSONObject known = VoiceStandIn.data().getJSONArray("apps").getJSONObject(0);
    String key = known.getString("api_key");
    try {
      // ready() comes first, so the assistant starts with the valid key; only the socket opened by
      // the next tap sees the revoked one.
      ready();
      // The key is revoked after the handshake: the recogniser refuses it.
      known.put("api_key", "revoked");
      tap(AppRun.ui().triggerButton.view);
      assertTrue(until(() -> state().equals("UserReady"), 10_000));
      // The session ends with an ASR error, which takes the assistant back to ready, and the microphone is released.
      assertTrue("state " + state(), until(() -> state().equals("Ready"), 10_000));
      CloudRecognizer recognizer = ((DefaultAsrEngine) AsrFeature.getInstance().engine).engine;
      // A null recorder is taken as the microphone being released, so this waits for the error
      // path to let it go.
      assertTrue(until(() -> recognizer.recorder == null, 10_000));
    } finally {
      known.put("api_key", key);
    }
  }
}
