/*
 * Test helpers shared by every Robolectric test here. They make the device look online and play
 * the device's TTS engine by answering each new TextToSpeech with ttsInitResult. They also push
 * the main looper forward in small steps while background threads get real time. step is the unit
 * the waiting helpers build on: until and settle repeat it, voiceSettled waits through until, and
 * waitFor only drains what is already due. takePhoto needs the screen to have just started an
 * image-capture intent.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import com.selvibex.maduraikavalan.main.SlangInterface;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.slang.ui.SlangManager;
import app.voice.api.Stage;

/** Drives the app under Robolectric: the device's network, the TTS engine's answer and the main looper. */
public class AppRun {
  /**
   * The last TextToSpeech whose init listener step has called, so each instance gets exactly one
   * onInit however many steps run.
   */
  static TextToSpeech ttsDone;
  /** What the device's TTS engine answers a new TextToSpeech (ERROR: the device has none that starts). */
  public static int ttsInitResult = TextToSpeech.SUCCESS;

  public static SlangInterface app() {
    return (SlangInterface) RuntimeEnvironment.getApplication();
  }

  /** A connected network with internet, announced as a device announces it. */
  public static void online() {
    // Both the legacy NetworkInfo and the NetworkCapabilities of the active network are set, so
    // code checking either API sees a connected network with internet.
    ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    // Sticky, so receivers registered after this call still receive the connectivity change when
    // they register.
    app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /** Runs the main looper a little; the device's TTS engine answers each new TextToSpeech. */
  public static void step() throws InterruptedException {
    // Moves the looper's clock 10 ms and runs what falls due, then sleeps 10 ms of real time so
    // worker threads and sockets can progress; a 10 s wait in until is therefore at most about a
    // thousand steps.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    Thread.sleep(10);
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    // Only the newest instance is answered; comparing with ttsDone keeps an engine that was
    // already answered from receiving a second onInit.
    if (tts != null && tts != ttsDone) {
      ttsDone = tts;
      shadowOf(tts).getOnInitListener().onInit(ttsInitResult);
    }
  }

  public static boolean until(BooleanSupplier cond, long ms) throws InterruptedException {
    long deadline = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < deadline) {
      if (cond.getAsBoolean()) {
        return true;
      }
      step();
    }
    // One last check after the deadline, so a condition that became true during the final step
    // still counts.
    return cond.getAsBoolean();
  }

  public static void settle(int steps) throws InterruptedException {
    for (int i = 0; i < steps; i++) {
      step();
    }
  }

  /** Until the assistant is ready or has failed. */
  public static SlangInterface.VoiceListener voiceSettled() throws InterruptedException {
    SlangInterface.VoiceListener l = app().voiceListener;
    // Returns the listener either way; if 20 s pass with neither ready nor failure set, the
    // caller's own assertion on them reports the timeout.
    until(() -> l.ready || l.failure != null, 20_000);
    return l;
  }

  /** A finger's tap: the trigger button only has a drag touch listener. */
  public static void tap(View v) {
    long t = SystemClock.uptimeMillis();
    // Down and up at the same point, 50 ms apart, go through dispatchTouchEvent, so the view's
    // touch listener sees a whole gesture where performClick would bypass it.
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
  }

  /** Until done or 10 s, running what is due on the main looper now (Volley's deliveries) without moving its clock. */
  public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      // idle runs only tasks already due without advancing the clock, so delayed posts such as
      // timeouts do not fire here, unlike in step.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return done.getAsBoolean();
  }

  /** The camera app: writes a JPEG where the screen's capture intent says and answers RESULT_OK. */
  public static void takePhoto(Activity screen) throws IOException {
    ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
    Assert.assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
    // The app chooses where the photo goes; the JPEG is written to that Uri through the screen's
    // ContentResolver.
    Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.rgb(30, 90, 160));
    try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
      photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    // No data Intent is returned, because the result is the file at EXTRA_OUTPUT; idle then lets
    // the work posted by onActivityResult run.
    shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lays a list out on a phone-wide, tall screen so that its rows exist. */
  public static void layout(View v) {
    // An exact 1080 by 20000 pixel box gives a RecyclerView or ListView room to bind every row
    // these tests read, so getChildAt finds them.
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, 1080, 20000);
  }

  /** The assistant's on-screen manager. */
  public static SlangManager ui() {
    return (SlangManager) Stage.getUIProvider();
  }
}
