/*
 * Drives the feature hub and the support-module screens against the local servers, with
 * preferences set so the user counts as signed up. Each test builds its screen with Robolectric,
 * acts on its views and waits with AppRun.waitFor for Volley replies. It then checks either the
 * screen's lists or the records FeatureStandIn.current kept. Screens started by clicks are read
 * from the application's shadow in the order they were started. Lists are laid out with
 * AppRun.layout before rows are looked up by position.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.feature.AwarenessActivity;
import com.selvibex.maduraikavalan.feature.FakeDetector;
import com.selvibex.maduraikavalan.feature.FeatureActivity;
import com.selvibex.maduraikavalan.feature.HelpLineActivity;
import com.selvibex.maduraikavalan.feature.QuarantineActivity;
import com.selvibex.maduraikavalan.feature.QuatCapActivity;
import com.selvibex.maduraikavalan.main.MainActivity;
import com.selvibex.maduraikavalan.supportmodule.RequestActivity;
import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;
import com.selvibex.maduraikavalan.supportmodule.SupportActivity;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** The feature hub and the support module against the stand-in, for a signed-up user. */
@RunWith(RobolectricTestRunner.class)
public class FeatureTest {
  static StandInServer server;
  /**
   * The Robolectric application, taken fresh before each test; nextScreen reads the screens it
   * started.
   */
  Application app;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.startAndPoint();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Before
  public void signedUp() {
    app = AppRun.app();
    // commit writes synchronously, so the values are in place before any activity is built and
    // reads them.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "en")
        .putString("registerid", "MK1001").putString("token", "seed-token-mk1001").putString("username", "Meenakshi").commit();
  }

  String nextScreen() {
    // Pops the oldest started activity not yet read and strips the package, so
    // "com.example.HelpLineActivity" becomes "HelpLineActivity". With nothing left it throws
    // NullPointerException, so each call must follow exactly one start.
    return shadowOf(app).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
  }

  @Test
  public void hubOpensFromHomeWithFeedDashboardAndTiles() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Drops what MainActivity started on its own during setup, so the next read is the hub opened
    // by the tap.
    shadowOf(app).clearNextStartedActivities();
    main.findViewById(R.id.feature_lay).performClick();
    Intent hubIntent = shadowOf(app).getNextStartedActivity();
    FeatureActivity hub = Robolectric.buildActivity(FeatureActivity.class, hubIntent).setup().get();
    // The waitFor result is not checked here; if the 10 s run out, the asserts below report which
    // count was missing.
    AppRun.waitFor(() -> hub.articles.size() == 20 && hub.dashboardItems.size() == 4);
    assertEquals(20, hub.articles.size());
    assertEquals(4, hub.dashboardItems.size());
    // Rows exist only after a layout pass; 7 children means every tile was bound at once.
    AppRun.layout(hub.menuRecycler);
    assertEquals(7, hub.menuRecycler.getChildCount());
    // Tiles are addressed by position: 1 opens the help line and 4 opens address selection, while
    // the fake-news entry is a separate view outside the list.
    hub.menuRecycler.getChildAt(1).performClick();
    assertEquals("HelpLineActivity", nextScreen());
    hub.menuRecycler.getChildAt(4).performClick();
    assertEquals("SelectAddressActivity", nextScreen());
    hub.findViewById(R.id.fakeNewsLay).performClick();
    assertEquals("FakeDetector", nextScreen());
  }

  /** A user in home quarantine checks in from the hub's tile with a selfie from the camera. */
  @Test
  public void quarantineCheckInCarriesTheSelfie() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    // Seeds the quarantine through FeatureStandIn directly and keeps the quaid it returns, so the
    // check-in can be matched to it.
    String quaid = FeatureStandIn.current.quarantine(new JSONObject().put("uid", "3").put("registerid", "MK1001")
        .put("family_members", "3").put("start_date", "01-05-2024").put("end_date", "14-05-2024")
        .put("dob", "01-01-1990").put("gender", "Female").put("address", "North Masi Street")).getString("quaid");
    // Stored before the hub is built, so the screens opened from it find the quaid.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("quaid", quaid).commit();
    FeatureActivity hub = Robolectric.buildActivity(FeatureActivity.class).setup().get();
    AppRun.layout(hub.menuRecycler);
    hub.menuRecycler.getChildAt(0).performClick();
    QuatCapActivity qc = Robolectric.buildActivity(QuatCapActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    // The first tap, with no selfie yet, must start the camera: takePhoto asserts an image-capture
    // intent and answers it. Afterwards the label reads Save, and the second tap sends.
    qc.findViewById(R.id.saveLay).performClick();
    AppRun.takePhoto(qc);
    assertEquals(qc.getString(R.string.Save), qc.selfieLabel.getText().toString());
    // The new check-in's index is the old size, so the record is read at before rather than at the
    // end.
    int before = FeatureStandIn.current.checkIns.size();
    qc.findViewById(R.id.saveLay).performClick();
    assertTrue(AppRun.waitFor(qc::isFinishing));
    JSONObject checkIn = FeatureStandIn.current.checkIns.get(before);
    assertEquals(quaid, checkIn.getString("quaid"));
    // An imageBytes above zero shows the selfie went with the check-in, not only the id.
    assertTrue(checkIn.getInt("imageBytes") > 0);
  }

  /** Home quarantine registration: both dates are needed before the form goes to the portal. */
  @Test
  public void quarantineRegistrationNeedsBothDates() throws Exception {
    QuarantineActivity qa = Robolectric.buildActivity(QuarantineActivity.class).setup().get();
    qa.startDateInput.setText("01-05-2024");
    qa.addressInput.setText("North Masi Street");
    qa.genderInput.setText("Female");
    qa.dobInput.setText("01-01-1990");
    qa.familyMembersInput.setText("3");
    int before = FeatureStandIn.current.quarantines.size();
    qa.saveLayout.performClick();
    // Without an end date the loading dialog never shows, so no request started; the count is
    // checked only after the date is filled in.
    assertFalse(qa.loadingDialog.isShowing());
    qa.endDateInput.setText("14-05-2024");
    qa.saveLayout.performClick();
    assertTrue(AppRun.waitFor(() -> FeatureStandIn.current.quarantines.size() > before));
    assertEquals("14-05-2024", FeatureStandIn.current.quarantines.get(before).getString("end_date"));
  }

  @Test
  public void fakeNewsQuestionIsAnswered() throws Exception {
    FakeDetector fd = Robolectric.buildActivity(FakeDetector.class).setup().get();
    // Two messages are present before any question; sending adds two more, the question and its
    // answer.
    AppRun.waitFor(() -> fd.messages.size() == 2);
    fd.messageEdit.setText("Is the lockdown extended to June?");
    fd.sendButton.performClick();
    AppRun.waitFor(() -> fd.messages.size() == 4);
    // After sending, index 0 holds the answer (title TRUE) and index 1 the question, so new
    // entries go in at the front.
    assertEquals("Is the lockdown extended to June?", fd.messages.get(1).text);
    assertEquals("TRUE", fd.messages.get(0).title);
    // Whitespace alone counts as empty: no request is made, only the toast shows.
    fd.messageEdit.setText("   ");
    fd.sendButton.performClick();
    assertEquals("Message field empty", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void helpLineListsNumbers() throws Exception {
    HelpLineActivity hl = Robolectric.buildActivity(HelpLineActivity.class).setup().get();
    // Waits for all 20 entries before layout, so the first row is bound from server data.
    AppRun.waitFor(() -> hl.items.size() == 20);
    AppRun.layout(hl.recyclerView);
    View row = hl.recyclerView.getChildAt(0);
    assertEquals("Police control room", ((TextView) row.findViewById(R.id.name)).getText().toString());
    assertEquals("100", ((TextView) row.findViewById(R.id.number)).getText().toString());
  }

  @Test
  public void testCentresFollowTheChosenState() throws Exception {
    AwarenessActivity aw = Robolectric.buildActivity(AwarenessActivity.class).setup().get();
    // Both the state list and the first state's test centres must have arrived before the state is
    // switched.
    AppRun.waitFor(() -> aw.stateNames.size() == 2 && aw.recyclerAdapter.articles.size() == 3);
    assertEquals("Tamil Nadu", aw.selectedStateText.getText().toString());
    aw.actionBar.performClick();
    // The row is found by name rather than by a fixed position, then clicked as the list itself
    // would click it.
    int kerala = aw.stateNames.indexOf("Kerala");
    aw.stateListView.performItemClick(null, kerala, kerala);
    assertEquals("Kerala", aw.selectedStateText.getText().toString());
    // Switching to Kerala replaces the three centres with the one for that state.
    assertEquals(1, aw.recyclerAdapter.articles.size());
  }

  @Test
  public void addressIsChosenThenHelpIsAskedFor() throws Exception {
    ActivityController<SelectAddressActivity> screen = Robolectric.buildActivity(SelectAddressActivity.class).setup();
    SelectAddressActivity sa = screen.get();
    // a refused location permission is not asked for again each time the screen comes back
    Object asked = shadowOf(sa).getLastRequestedPermission();
    // A result of -1 is PackageManager.PERMISSION_DENIED, answered as if the user refused.
    sa.onRequestPermissionsResult(300, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
    screen.pause().resume();
    assertSame(asked, shadowOf(sa).getLastRequestedPermission());
    AppRun.waitFor(() -> sa.thalukList2.size() == 4);
    sa.nextLayout.performClick();
    // Pressing next before a taluk is chosen stops at this toast and sends nothing.
    assertEquals(sa.getString(R.string.pls_sele_thaluka), ShadowToast.getTextOfLatestToast());
    sa.thalukField.performClick();
    AppRun.layout(sa.thalukList);
    // Taluk row 0 and area row 1 are stored as T1 and A12, which are checked in the preferences
    // once the screen finishes.
    sa.thalukList.performItemClick(sa.thalukList.getChildAt(0), 0, 0);
    sa.areaField.performClick();
    AppRun.layout(sa.areaList);
    sa.areaList.performItemClick(sa.areaList.getChildAt(1), 1, 1);
    sa.addressText.setText("12 North Masi Street");
    sa.nextLayout.performClick();
    AppRun.waitFor(sa::isFinishing);
    assertEquals("T1", PreferenceManager.getDefaultSharedPreferences(app).getString("thaluka", ""));
    assertEquals("A12", PreferenceManager.getDefaultSharedPreferences(app).getString("area", ""));

    // The count from this RequestActivity is compared with a fresh one after sending, so the
    // request must have been kept by the server, not only added to the first screen's list.
    RequestActivity rq = Robolectric.buildActivity(RequestActivity.class).setup().get();
    AppRun.waitFor(() -> rq.items.size() > 0);
    int before = rq.items.size();
    rq.detailsField.setText("Need groceries for three days");
    rq.saveLayout.performClick();
    AppRun.waitFor(rq::isFinishing);
    assertEquals(rq.getString(R.string.request_process), ShadowToast.getTextOfLatestToast());
    RequestActivity again = Robolectric.buildActivity(RequestActivity.class).setup().get();
    AppRun.waitFor(() -> again.items.size() == before + 1);
    assertEquals(before + 1, again.items.size());
  }

  @Test
  public void supportIsOfferedAndAVolunteerRegisters() throws Exception {
    // Sets taluk and area directly instead of going through SelectAddressActivity.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("thaluka", "T1").putString("area", "A12").commit();
    SupportActivity su = Robolectric.buildActivity(SupportActivity.class).setup().get();
    su.detailsText.setText("Can cook lunch for 10 people");
    su.saveLayout.performClick();
    AppRun.waitFor(su::isFinishing);
    SupportActivity again = Robolectric.buildActivity(SupportActivity.class).setup().get();
    // A fresh screen lists exactly one donor, the offer just sent.
    AppRun.waitFor(() -> again.donors.size() == 1);
    assertEquals(1, again.donors.size());

    ValentierActivity va = Robolectric.buildActivity(ValentierActivity.class).setup().get();
    va.proceedCard.performClick();
    // proceedCard reveals mainLayout. The wait also needs requests and donors from the server, and
    // the visibility is asserted again in case the 10 s ran out.
    AppRun.waitFor(() -> va.mainLayout.getVisibility() == View.VISIBLE && va.requests.size() > 0 && va.donors.size() > 0);
    assertEquals(View.VISIBLE, va.mainLayout.getVisibility());
    assertTrue(va.requests.size() > 0);
  }
}
