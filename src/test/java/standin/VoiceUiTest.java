package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.*;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvibex.maduraikavalan.main.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.resources.R;
import app.slang.ui.SlangManager;
import app.statemachine.ClientStateMachine;
import app.voice.api.Stage;
import e.a.a.runtime.PreferenceStore;
import e.a.a.runtime.UserContext;

/** Issue 4: the assistant on screen once ready: trigger, overlay, mute, help, first-use hint, locale widget. */
@RunWith(RobolectricTestRunner.class)
public class VoiceUiTest {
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

  @Before
  public void freshProcess() {
    // The assistant's objects are static; a new app process starts with no store and no views attached.
    PreferenceStore.instance = null;
    SlangManager m = ui();
    m.started = false;
    m.setInitialized(false);
  }

  static SlangManager ui() {
    return (SlangManager) Stage.c();
  }

  static String state() {
    return ClientStateMachine.getInstance().getCurrentState().getName();
  }

  static String text(MainActivity a, int id) {
    return String.valueOf(((TextView) a.findViewById(id)).getText());
  }

  MainActivity startMain() throws Exception {
    online();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(voiceSettled().ready);
    settle(100);
    return main;
  }

  void openOverlay() throws Exception {
    tap(ui().triggerButton.view);
    assertTrue(until(() -> state().equals("UserReady") && ui().state == 2, 5000));
    settle(30);
  }

  @Test
  public void triggerShowsOnTheLaunchedScreen() throws Exception {
    MainActivity main = startMain();
    View button = main.findViewById(R.id.slang_button_v2);
    assertSame(ui().triggerButton.view, button);
    assertEquals(View.VISIBLE, button.getVisibility());
    assertFalse(ui().triggerButton.grayscale);
  }

  @Test
  public void tapOpensTheOverlayAndStopCancels() throws Exception {
    MainActivity main = startMain();
    openOverlay();
    assertEquals(View.VISIBLE, main.findViewById(R.id.ts_inner_container).getVisibility());
    assertEquals(View.INVISIBLE, ui().triggerButton.view.getVisibility());
    assertEquals("TRY SAYING", text(main, R.id.hrow_title));
    assertEquals(1, PreferenceStore.getInstance().getTriggerCountFor(ENGLISH));
    main.findViewById(R.id.close).performClick();
    assertTrue(until(() -> state().equals("Ready") && ui().state == 1, 5000));
    assertEquals(View.VISIBLE, ui().triggerButton.view.getVisibility());
  }

  @Test
  public void muteToggles() throws Exception {
    MainActivity main = startMain();
    openOverlay();
    View mute = main.findViewById(R.id.ts_mute_container);
    ImageView icon = main.findViewById(R.id.mute);
    mute.performClick();
    assertTrue(ui().helpView.muted);
    assertEquals(R.drawable.slang_lib_mute_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    mute.performClick();
    assertFalse(ui().helpView.muted);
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
    assertEquals(2, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("slang_help", String.valueOf(((TextView) row.findViewById(R.id.help_description)).getText()));
    main.findViewById(R.id.close).performClick();
    settle(20);
  }

  @Test
  public void firstUseHintShowsUntilTheFirstTrigger() throws Exception {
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
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView choices = dialog.getListView();
    assertEquals("தமிழ்", choices.getAdapter().getItem(1));
    choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Locale tamil = new Locale("ta", "IN");
    assertTrue(until(() -> tamil.equals(app().voiceListener.locale), 20000));
    assertEquals(tamil, UserContext.instance.locale);
    settle(50);
    assertEquals("தமிழ்", text(main, R.id.localetext));
  }
}
