/*
 * Exercises the assistant's on-screen parts once start-up has succeeded. startMain brings the app
 * online, builds MainActivity and waits for the assistant to be ready. Most tests then open the
 * overlay with openOverlay and act on views by id. They check the results through AppRun.ui(), the
 * state machine's state name and PreferenceStore. Static state such as the locale is put back
 * inside the test that changed it.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvibex.maduraikavalan.main.MainActivity;
import com.selvibex.maduraikavalan.main.ProfileActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Locale;

import app.resources.R;
import app.statemachine.ClientStateMachine;
import app.voice.api.Stage;
import e.a.a.runtime.PreferenceStore;
import e.a.a.runtime.UserContext;

/**
 * The assistant on screen once ready: trigger, overlay, mute, help, first-use hint, locale widget,
 * dragging, screen switches, rotation and the grey offline button.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceUiTest {
  /**
   * The locale the assistant starts in here: the trigger count is read for it, and the locale test
   * switches back to it.
   */
  static final Locale ENGLISH = new Locale("en", "IN");
  static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.startAndPoint();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  static String state() {
    // State names such as "Ready" and "UserReady" are compared as strings throughout.
    return ClientStateMachine.getInstance().getCurrentState().getName();
  }

  static String text(MainActivity a, int id) {
    return String.valueOf(((TextView) a.findViewById(id)).getText());
  }

  MainActivity startMain() throws Exception {
    online();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // If the assistant did not become ready, the test fails with the start-up failure as its
    // message.
    assertTrue(String.valueOf(voiceSettled().failure), app().voiceListener.ready);
    settle(100);
    return main;
  }

  void openOverlay() throws Exception {
    tap(AppRun.ui().triggerButton.view);
    // Waits up to 5 s for both the state machine and the UI's own state to change, then lets the
    // overlay settle.
    assertTrue(until(() -> state().equals("UserReady") && AppRun.ui().state == 2, 5000));
    settle(30);
  }

  @Test
  public void triggerShowsOnTheLaunchedScreen() throws Exception {
    MainActivity main = startMain();
    View button = main.findViewById(R.id.slang_button_v2);
    assertSame(AppRun.ui().triggerButton.view, button);
    assertEquals(View.VISIBLE, button.getVisibility());
    assertFalse(AppRun.ui().triggerButton.grayscale);
  }

  @Test
  public void tapOpensTheOverlayAndStopCancels() throws Exception {
    MainActivity main = startMain();
    openOverlay();
    assertEquals(View.VISIBLE, main.findViewById(R.id.ts_inner_container).getVisibility());
    assertEquals(View.INVISIBLE, AppRun.ui().triggerButton.view.getVisibility());
    assertEquals("TRY SAYING", text(main, R.id.hrow_title));
    // The single tap in this test counts once for the English locale.
    assertEquals(1, PreferenceStore.getInstance().getTriggerCountFor(ENGLISH));
    main.findViewById(R.id.close).performClick();
    assertTrue(until(() -> state().equals("Ready") && AppRun.ui().state == 1, 5000));
    assertEquals(View.VISIBLE, AppRun.ui().triggerButton.view.getVisibility());
  }

  @Test
  public void muteToggles() throws Exception {
    MainActivity main = startMain();
    openOverlay();
    View mute = main.findViewById(R.id.ts_mute_container);
    ImageView icon = main.findViewById(R.id.mute);
    mute.performClick();
    assertTrue(AppRun.ui().helpView.muted);
    // getCreatedFromResId tells which drawable resource the icon now shows, so each click is
    // checked by its icon as well as by the muted flag.
    assertEquals(R.drawable.slang_lib_mute_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    mute.performClick();
    assertFalse(AppRun.ui().helpView.muted);
    assertEquals(R.drawable.slang_lib_mute, shadowOf(icon.getDrawable()).getCreatedFromResId());
    main.findViewById(R.id.close).performClick();
    settle(20);
  }

  @Test
  public void helpListsTheHandshakesHints() throws Exception {
    MainActivity main = startMain();
    openOverlay();
    main.findViewById(R.id.help).performClick();
    settle(20);
    ListView list = main.findViewById(R.id.help_list);
    java.util.Set<String> titles = new java.util.TreeSet<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Each row is built afresh from the adapter. A TreeSet sorts the titles and drops
      // duplicates, so the check does not depend on list order.
      View row = list.getAdapter().getView(i, null, list);
      titles.add(String.valueOf(((TextView) row.findViewById(R.id.help_description)).getText()));
    }
    assertEquals("[Cancel, Help, Police station details]", titles.toString());
    main.findViewById(R.id.close).performClick();
    settle(20);
  }

  @Test
  public void firstUseHintShowsUntilTheFirstTrigger() throws Exception {
    // Seeded in shared preferences before the app starts so that the start reads it; with this
    // value the first-use hint is expected on screen.
    app().getSharedPreferences("in.sydatia.sharedprefs", 0).edit().putInt("init_success_count_en_IN", 1).commit();
    MainActivity main = startMain();
    settle(100);
    View nux = main.findViewById(R.id.slang_lib_nux_layout);
    assertNotNull(nux);
    assertEquals(View.VISIBLE, nux.getVisibility());
    openOverlay();
    assertEquals(View.GONE, nux.getVisibility());
    main.findViewById(R.id.close).performClick();
    settle(20);
  }

  @Test
  public void localeWidgetChangesTheAssistantsLocale() throws Exception {
    MainActivity main = startMain();
    openOverlay();
    main.findViewById(R.id.ts_settings_container).performClick();
    settle(10);
    // The latest dialog is the locale chooser that the settings click opened; its item 1 is Tamil.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView choices = dialog.getListView();
    assertEquals("தமிழ்", choices.getAdapter().getItem(1));
    // The click selects position 1 and the positive button confirms it. The locale then changes
    // asynchronously, hence the wait below.
    choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Locale tamil = new Locale("ta", "IN");
    assertTrue(until(() -> tamil.equals(app().voiceListener.locale), 20000));
    assertEquals(tamil, UserContext.instance.locale);
    settle(50);
    assertEquals("தமிழ்", text(main, R.id.localetext));
    // The assistant's objects outlive this test: back to English for the next one.
    Stage.getLocaleController().setLocale(ENGLISH);
    // Waits for both the locale and readiness, so the next test starts with a ready English
    // assistant.
    assertTrue(until(() -> ENGLISH.equals(app().voiceListener.locale) && app().voiceListener.ready, 20000));
  }
  @Test
  public void dragKeepsItsPlaceAcrossScreensAndRotation() throws Exception {
    MainActivity main = startMain();
    View button = AppRun.ui().triggerButton.view;
    float x0 = button.getX();
    float y0 = button.getY();
    long t = SystemClock.uptimeMillis();
    // The touch goes down at (10, 10) and moves to (-90, -140), a shift of -100 in x and -150 in
    // y, which the button's position must follow.
    button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
    button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, -90, -140, 0));
    button.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, -90, -140, 0));
    assertEquals(x0 - 100, button.getX(), 0.5);
    assertEquals(y0 - 150, button.getY(), 0.5);
    // The up event ends a drag, so the state machine stays in Ready instead of opening the
    // overlay.
    assertEquals("a drag is no tap", "Ready", state());
    float x = button.getX();
    float y = button.getY();

    ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
    settle(100);
    // The trigger view is now attached to the new screen and keeps the dragged position.
    assertSame(profile.get(), AppRun.ui().triggerButton.view.getContext());
    assertEquals(x, AppRun.ui().triggerButton.view.getX(), 0.5);
    assertEquals(y, AppRun.ui().triggerButton.view.getY(), 0.5);

    rotate(profile, Configuration.ORIENTATION_LANDSCAPE, "+land");
    // In landscape the x position differs; back in portrait the dragged position returns exactly.
    assertTrue(AppRun.ui().triggerButton.view.getX() != x);
    rotate(profile, Configuration.ORIENTATION_PORTRAIT, "+port");
    assertEquals(x, AppRun.ui().triggerButton.view.getX(), 0.5);
    assertEquals(y, AppRun.ui().triggerButton.view.getY(), 0.5);
  }

  static void rotate(ActivityController<?> c, int orientation, String qualifiers) throws Exception {
    // Copies the current configuration so that only the orientation changes. setQualifiers makes
    // resources resolve for the new orientation before the change is delivered.
    Configuration cfg = new Configuration(c.get().getResources().getConfiguration());
    cfg.orientation = orientation;
    RuntimeEnvironment.setQualifiers(qualifiers);
    c.configurationChange(cfg);
    // If the configuration change left the decor view detached, making the activity visible
    // reattaches it so the trigger lays out before the settle.
    if (!c.get().getWindow().getDecorView().isAttachedToWindow()) {
      c.visible();
    }
    settle(100);
  }

  @Test
  public void greyWhileOffline() throws Exception {
    startMain();
    ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Reports a disconnected Wi-Fi network with empty capabilities, then broadcasts
    // CONNECTIVITY_ACTION so that registered receivers see the change.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    settle(100);
    assertTrue(AppRun.ui().triggerButton.grayscale);
    // Back online, the trigger loses its grey look and stays visible.
    online();
    settle(100);
    assertFalse(AppRun.ui().triggerButton.grayscale);
    assertEquals(View.VISIBLE, AppRun.ui().triggerButton.view.getVisibility());
  }
}
