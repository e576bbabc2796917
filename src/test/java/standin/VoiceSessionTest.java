package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.*;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.selvibex.maduraikavalan.main.IMEIActivity;
import com.selvibex.maduraikavalan.main.MainActivity;
import com.selvibex.maduraikavalan.main.PoliceStationDetailsActivity2;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.selvibex.maduraikavalan.R;
import app.statemachine.ClientStateMachine;

/**
 * The voice session past start-up: a spoken utterance (replayed by the mock recogniser from
 * SlangE2Etest.txt) is resolved by the stand-in's text2intent and the app acts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSessionTest {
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
    // Deletes the plain file or the pipe that sayThenAnswer made; delete() on a missing file just
    // returns false, so tests that wrote nothing are unaffected.
    spoken().delete();
  }

  static File spoken() {
    return new File(app().getFilesDir(), "SlangE2Etest.txt");
  }

  /** Starts the app with the utterance ready, taps the trigger and waits for the screen it opens. */
  static Intent say(String utterance, Class<?> screen) throws Exception {
    Files.write(spoken().toPath(), utterance.getBytes(StandardCharsets.UTF_8));
    return say(screen);
  }

  /**
   * The user says the first words and, once the assistant has asked the question, the answer: the
   * file hook becomes a pipe that the mock recogniser reads once each time it listens.
   */
  static void sayThenAnswer(String first, String question, String answer) throws Exception {
    // A named pipe: each write blocks until the recogniser opens it to listen, so the first listen
    // consumes the first words and only the next listen gets the answer.
    new ProcessBuilder("mkfifo", spoken().getPath()).start().waitFor();
    Thread user = new Thread(() -> {
      try {
        Files.write(spoken().toPath(), first.getBytes(StandardCharsets.UTF_8));
        // Polls every 5 ms until the question is among the spoken replies, so the answer is never
        // written before the assistant asks for it.
        while (!spokenReplies().contains(question)) {
          Thread.sleep(5);
        }
        Files.write(spoken().toPath(), answer.getBytes(StandardCharsets.UTF_8));
      } catch (java.io.IOException | InterruptedException e) {
        // the test ended before the answer was asked for
      }
    });
    // A daemon thread, so a write still blocked when the test ends cannot keep the JVM alive.
    user.setDaemon(true);
    user.start();
  }

  static Intent say(Class<?> screen) throws Exception {
    online();
    AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    Robolectric.buildActivity(MainActivity.class).setup();
    // If start-up failed, its failure becomes the assertion message.
    assertTrue(String.valueOf(voiceSettled().failure), app().voiceListener.ready);
    settle(100);
    tap(AppRun.ui().triggerButton.view);
    Intent[] opened = new Intent[1];
    List<String> seen = new ArrayList<>();
    until(() -> {
      // Each getNextStartedActivity call removes one intent from the queue. Every intent is kept
      // in seen for the failure message, and the loop stops at the first one whose component is
      // the expected screen.
      for (Intent next; opened[0] == null && (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
        seen.add(String.valueOf(next));
        if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
          opened[0] = next;
        }
      }
      return opened[0] != null;
    }, 20_000);
    assertNotNull("started: " + seen + ", state " + ClientStateMachine.getInstance().getCurrentState().getName(), opened[0]);
    return opened[0];
  }

  /** What the assistant spoke, in order. */
  static List<String> spokenReplies() {
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    // Before any TextToSpeech exists there is nothing to read, so an empty list is returned and
    // the polling in sayThenAnswer keeps waiting instead of failing.
    return tts == null ? new ArrayList<>() : shadowOf(tts).getSpokenTextList();
  }

  @Test
  public void spokenStationOpensItsDetails() throws Exception {
    Intent intent = say("Tallakulam police station", PoliceStationDetailsActivity2.class);
    assertEquals("Tallakulam", intent.getStringExtra("name"));
    PoliceStationDetailsActivity2 details = Robolectric.buildActivity(PoliceStationDetailsActivity2.class, intent).setup().get();
    assertEquals("0452-2531140", ((TextView) details.findViewById(R.id.station_no)).getText().toString());
    assertEquals("Inspector R. Kannan", ((TextView) details.findViewById(R.id.of_name)).getText().toString());
    // The action reported its result: the session is back to ready.
    assertTrue(until(() -> ClientStateMachine.getInstance().getCurrentState().getName().equals("Ready"), 10_000));
    assertTrue(spokenReplies().toString(), spokenReplies().contains("Here is the Police Stations details for Tallakulam"));
  }

  /** Without a name the slot's question is asked once; the answer fills it through text2entity. */
  @Test
  public void missingStationNameIsAskedFor() throws Exception {
    sayThenAnswer("police station", "Which station or area?", "Thilagar Thidal");
    // The pipe and the user thread are already in place, so the start reads the first words from
    // them.
    Intent intent = say(PoliceStationDetailsActivity2.class);
    assertEquals("Thilagar Thidal", intent.getStringExtra("name"));
    assertTrue(until(() -> spokenReplies().contains("Here is the Police Stations details for Thilagar Thidal"), 10_000));
    // Exactly one match proves the question was not asked again after the answer.
    assertEquals(spokenReplies().toString(), 1, spokenReplies().stream().filter("Which station or area?"::equals).count());
  }

  @Test
  public void spokenDigitsOpenTheImeiSearch() throws Exception {
    Intent intent = say("three five six nine three eight zero three five six four three eight zero nine", IMEIActivity.class);
    // Fifteen spoken digits become the fifteen-digit string, one digit per word and in order.
    assertEquals("356938035643809", intent.getStringExtra("imei"));
  }
}
