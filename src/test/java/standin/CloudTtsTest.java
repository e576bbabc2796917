/*
 * Checks spoken prompts when the device's own TTS engine fails to start: every TextToSpeech is
 * answered with ERROR. The MediaPlayer shadow accepts only data sources equal to a speak URL for
 * one of the texts the assistant may say. For those it reports, as duration, the length of the WAV
 * the server returns. A spoken station name then opens its details, and the test waits for the
 * session to return to Ready while recording, in order, which texts were played.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.AppRun.*;

import android.speech.tts.TextToSpeech;

import com.selvibex.maduraikavalan.main.PoliceStationDetailsActivity2;
import com.selvibex.maduraikavalan.main.SlangInterface;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import app.statemachine.ClientStateMachine;
import e.a.a.runtime.SessionTracker;

/**
 * The cloud TTS path: on a device whose TTS engine fails to start, the assistant speaks through
 * CloudTtsEngine; the device's MediaPlayer plays the stand-in's audio from the speak URL, and the
 * end of each prompt moves the session on.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CloudTtsTest {
  /**
   * Shared by the class's tests: started once before them and stopped once after.
   */
  static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.startAndPoint();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @After
  public void noUtterance() {
    // Removes the file returned by VoiceSessionTest.spoken() after each test, so no utterance
    // carries into the next one.
    VoiceSessionTest.spoken().delete();
  }

  /** The speak URL of a text, as the TTS server's API has it, with the app's id and key. */
  static String speakUrl(String text) throws IOException {
    // The text is percent-encoded with spaces as %20, since URLEncoder writes them as +, so "Here
    // is" becomes "Here%20is". The request_id is read at call time, so the URL matches only the
    // session that is current when the player asks.
    return "https://127.0.0.1:" + CloudTtsStandIn.startOnce().getAddress().getPort() + "/v1/applications/" + SlangInterface.BUDDY_ID + "/speak?lang=en-IN&text="
        + URLEncoder.encode(text, "UTF-8").replace("+", "%20") + "&output_format=mp3&api_key="
        + Base64.getUrlEncoder().encodeToString(SlangInterface.API_KEY.getBytes(StandardCharsets.UTF_8))
        + "&request_id=" + SessionTracker.getInstance().sessionId + "&env=STAGING";
  }

  /** How long the stand-in's audio for a speak URL lasts, in ms, read from its WAV header. */
  static int audioMs(String url) throws IOException {
    // Makes a real HTTPS request to the same URL, so the duration reported to the player follows
    // what the server actually sends.
    HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
    // the device trusts the stand-in's certificate (whatever an earlier test left as the default)
    c.setSSLSocketFactory(RecognizerStandIn.context.getSocketFactory());
    assertEquals(c.getResponseMessage(), 200, c.getResponseCode());
    assertEquals("audio/wav", c.getContentType());
    try (InputStream in = c.getInputStream()) {
      ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
      assertEquals("RIFF", new String(wav.array(), 0, 4, StandardCharsets.US_ASCII));
      // In a canonical WAV header, offset 40 holds the data size in bytes and offset 28 the byte
      // rate. For example, 64000 bytes at 32000 bytes per second gives 64000 * 1000 / 32000 = 2000
      // ms. The multiply is done in long so large files do not overflow an int.
      return (int) (wav.getInt(40) * 1000L / wav.getInt(28));
    }
  }

  @Test
  public void promptsPlayFromTheStandInAndTheirEndMovesTheSessionOn() throws Exception {
    // What the assistant may say: its prompts in the voice model (the greeting on first use, else a
    // clarification) and the app's reply to the station lookup.
    JSONObject texts = VoiceStandIn.data().getJSONObject("models").getJSONObject(SlangInterface.BUDDY_ID)
        .getJSONObject("locales").getJSONObject("en-IN");
    List<String> sayable = VoiceStandIn.strings(texts.getJSONArray("greeting"));
    sayable.addAll(VoiceStandIn.strings(texts.getJSONArray("clarification")));
    String reply = "Here is the Police Stations details for Tallakulam";
    sayable.add(reply);
    List<String> played = new ArrayList<>();
    // The device's player plays the stand-in's audio from the speak URL of each of those texts.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      try {
        for (String text : sayable) {
          // Compares DataSource values, so the app must have set exactly this URL; any other
          // source falls through to the AssertionError below.
          if (source.equals(DataSource.toDataSource(speakUrl(text)))) {
            played.add(text);
            return new ShadowMediaPlayer.MediaInfo(audioMs(speakUrl(text)), 0);
          }
        }
      } catch (IOException e) {
        throw new AssertionError(e);
      }
      throw new AssertionError("the player was given no speak URL of the stand-in with a clean api_key");
    });
    // This device has no TTS engine: each TextToSpeech reports that it could not start.
    AppRun.ttsInitResult = TextToSpeech.ERROR;
    // The station's details open: the recogniser listens only once the prompt has played to its end.
    VoiceSessionTest.say("Tallakulam police station", PoliceStationDetailsActivity2.class);
    // The reply plays, and its end brings the session back to ready.
    assertTrue("not back to ready", until(() -> ClientStateMachine.getInstance().getCurrentState().getName().equals("Ready"), 10_000));
    // Two plays: the prompt before listening and the reply. The reply sitting at index 1 shows the
    // prompt played first.
    assertEquals(2, played.size());
    assertEquals(reply, played.get(1));
  }
}
