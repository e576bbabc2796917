/*
 * Drives the app's home-screen features end to end under Robolectric against a StandInServer
 * started once for the whole class. Each test begins from a MainActivity built after a signed-in
 * user's preferences are seeded. Taps on drawer items or home tiles record an intent, and next()
 * builds the started screen from it. Lists filled over the network are awaited with
 * AppRun.waitFor. Results are checked in views, toasts, dialog messages and the records
 * PortalStandIn.current keeps. Shared helpers find buttons by their visible text, pick spinner
 * entries and look up fragments.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.selvibex.maduraikavalan.Network.ExampleJobService;
import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.EmergencyContactActivity;
import com.selvibex.maduraikavalan.main.FileComplaint;
import com.selvibex.maduraikavalan.main.IMEIActivity;
import com.selvibex.maduraikavalan.main.LockedHouse;
import com.selvibex.maduraikavalan.main.MainActivity;
import com.selvibex.maduraikavalan.main.NotificationActivity;
import com.selvibex.maduraikavalan.main.NotificationDetailsActivity;
import com.selvibex.maduraikavalan.main.PoliceOfficers;
import com.selvibex.maduraikavalan.main.PoliceOfficers_details;
import com.selvibex.maduraikavalan.main.PoliceStationContacts;
import com.selvibex.maduraikavalan.main.PoliceStationDeatilsActivity;
import com.selvibex.maduraikavalan.main.PoliceStationDetailsActivity2;
import com.selvibex.maduraikavalan.main.ProfileActivity;
import com.selvibex.maduraikavalan.main.TheftVehileActivity;

import app.core.VolleyHelper;

import feature.police.OfficerDetailsFragment;
import feature.police.OfficersTabFragment;
import feature.police.StationsTabFragment;
import feature.police.TrafficTabFragment;
import feature.police.UnitsTabFragment;
import feature.police.WomenStationsTabFragment;

import java.util.Base64;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The home screen's jobs (emergency contacts to theft-vehicle search) against the stand-in, for a signed-up user. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
  static StandInServer server;
  Application app;
  MainActivity main;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.startAndPoint();
  }

  @AfterClass
  public static void stopServer() {
    // Runs once after all tests, so records filed by one test stay visible to later ones; tests
    // that submit therefore take a count just before submitting and read the new record at that
    // index.
    server.stop();
  }

  @Before
  public void signedUp() {
    app = AppRun.app();
    // commit writes synchronously, so token, registerid and language are stored before
    // MainActivity is built a few lines below and reads them.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("token", "seed-token-mk1001")
        .putString("registerid", "MK1001").putString("language", "en").commit();
    AppRun.online();
    // setup takes the activity through create, start and resume; the idle that follows runs
    // main-thread work the screen posted while starting.
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // Drops intents MainActivity started on its own while starting, so the first next() in a test
    // sees the intent from the test's tap.
    shadowOf(app).clearNextStartedActivities();
  }

  /** Opens the screen the last tap started, as the system would. */
  <T extends Activity> T next(Class<T> screen) {
    // getNextStartedActivity removes the intent it returns, so each tap can be consumed once; a
    // second next() for the same tap fails the null check.
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertNotNull("no screen started", intent);
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    // Building from the captured intent hands its extras to the new screen, which is how detail
    // screens get the row the test tapped.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  void drawer(int item) {
    NavigationView nav = main.findViewById(R.id.nav_view);
    // Runs the menu item's action as a drawer tap would; the second argument passes no flags.
    nav.getMenu().performIdentifierAction(item, 0);
  }

  /** Taps the button showing the given text. */
  static void tapButton(Activity a, int text) {
    // Searching from the decor view reaches buttons nested at any depth in the window, not only
    // direct children of the content view.
    Button b = find(a.getWindow().getDecorView(), a.getString(text));
    assertNotNull("no button " + a.getString(text), b);
    b.performClick();
  }

  static Button find(View v, String text) {
    // The text comparison ignores case, so "SUBMIT" shown on a button matches a resource reading
    // "Submit".
    if (v instanceof Button && ((Button) v).getText().toString().equalsIgnoreCase(text)) {
      return (Button) v;
    }
    if (v instanceof ViewGroup) {
      // Depth-first in child order: when two buttons show the same text, the one reached first in
      // the tree is returned.
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        Button b = find(((ViewGroup) v).getChildAt(i), text);
        if (b != null) {
          return b;
        }
      }
    }
    // No match yields null, which tapButton turns into a failed assertion naming the missing text.
    return null;
  }

  /** Picks an entry of a spinner as the user would, and lets the screen react. */
  static void pick(Spinner s, int position) {
    s.setSelection(position);
    // Lays out the whole screen and then idles the main looper, so work the selection posted has
    // run before the test reads the screen's state.
    AppRun.layout(s.getRootView());
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String text(View row, int id) {
    // The view found by id is cast to TextView, so an id naming another kind of view fails the
    // cast instead of returning text.
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  static String dialogMessage() {
    // Returns null when no dialog has been shown yet; callers compare with an expected
    // string.equals(...), so null just reads as not yet and waitFor keeps polling.
    AlertDialog d = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
  }

  /** A tap on each number opens the dialer with that number. */
  void dialsItself(Activity screen, int... numbers) {
    // Each id gets its own click, and each click must start one dial intent; a number showing 100
    // must yield the data string tel:100.
    for (int id : numbers) {
      TextView number = screen.findViewById(id);
      number.performClick();
      Intent dial = shadowOf(app).getNextStartedActivity();
      assertEquals(Intent.ACTION_DIAL, dial.getAction());
      assertEquals("tel:" + number.getText(), dial.getDataString());
    }
  }

  @SuppressWarnings("unchecked")
  static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
    // Returns the first added fragment of the requested class, or null when none of that class is
    // in the support fragment manager.
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) {
        return (F) f;
      }
    }
    return null;
  }

  @Test
  public void emergencyContactsAreListed() throws Exception {
    drawer(R.id.nav_em_contact);
    EmergencyContactActivity ec = next(EmergencyContactActivity.class);
    // Contacts arrive asynchronously from the server, so the test polls until all five are present
    // instead of asserting as soon as the screen opens.
    assertTrue(AppRun.waitFor(() -> ec.contacts.size() == 5));
    // A RecyclerView creates its row views only during layout; without this, getChildAt(0) would
    // have no row to return.
    AppRun.layout(ec.contactsRecycler);
    View row = ec.contactsRecycler.getChildAt(0);
    assertEquals("Police control room", text(row, R.id.question));
    assertEquals("100", text(row, R.id.answer));
    // Index 2 is the third row, which checks that the server's order is kept in the list.
    assertEquals("1091", text(ec.contactsRecycler.getChildAt(2), R.id.answer));
  }

  @Test
  public void notificationsListAndDetails() throws Exception {
    // The notification list is reached from the count view on the home screen, not from the
    // drawer.
    main.findViewById(R.id.notification_count).performClick();
    NotificationActivity na = next(NotificationActivity.class);
    assertTrue(AppRun.waitFor(() -> na.notifications.size() == 3));
    AppRun.layout(na.recyclerView);
    // Index 2 picks the third notification; the details screen opened by tapping its root_lay must
    // show that same entry's title, text, date and comment.
    View row = na.recyclerView.getChildAt(2);
    assertEquals("Complaint", text(row, R.id.type));
    assertEquals("Complaint 2024/118 received", text(row, R.id.data1));
    row.findViewById(R.id.root_lay).performClick();
    NotificationDetailsActivity details = next(NotificationDetailsActivity.class);
    assertEquals("Complaint 2024/118 received", details.titleText.getText().toString());
    assertEquals("Your complaint has been sent to Tallakulam police station.", details.data2Text.getText().toString());
    assertEquals("2024-04-22", details.dateText.getText().toString());
    assertEquals("Inspector will call you", details.commentText.getText().toString());
  }

  @Test
  public void profileIsSaved() throws Exception {
    drawer(R.id.nav_profile);
    ProfileActivity p = next(ProfileActivity.class);
    // A tap with every field empty must only toast, leaving the screen open and saving nothing.
    tapButton(p, R.string.update);
    assertEquals("Enter all fields", ShadowToast.getTextOfLatestToast());
    p.nameField.setText("Meenakshi S");
    p.emailField.setText("meenakshi@mail.example.in");
    p.mobileField.setText("9876543210");
    p.townField.setText("Madurai");
    p.doorNumberField.setText("12");
    p.addressField.setText("North Masi Street");
    p.emergencyNameField.setText("Sundaram");
    p.emergencyNumberField.setText("9876500001");
    tapButton(p, R.string.update);
    // The screen finishing is taken as the sign the save completed; only then is the success toast
    // checked.
    assertTrue(AppRun.waitFor(p::isFinishing));
    assertEquals(p.getString(R.string.SavedSuccessfully), ShadowToast.getTextOfLatestToast());
    // Reads the server-side record for register id MK1001 to prove the new values reached the
    // portal.
    JSONObject user = PortalStandIn.current.user("MK1001");
    assertEquals("North Masi Street", user.getString("address"));
    assertEquals("Meenakshi S", user.getString("name"));
  }

  @Test
  public void complaintIsValidatedAndFiled() throws Exception {
    main.findViewById(R.id.file_complaint).performClick();
    FileComplaint fc = next(FileComplaint.class);
    // Four entries are the prompt at index 0 plus three stations appended by
    // PoliceStationsCallback, so index 1 is the first station the server sent.
    assertTrue(AppRun.waitFor(() -> fc.policeStations.size() == 4));
    assertEquals("Tallakulam", fc.policeStations.get(1));
    // A spinner count equal to the list size shows the adapter wraps that list and was notified
    // after the stations were added.
    assertEquals(4, ((Spinner) fc.findViewById(R.id.police_station_spinner)).getCount());
    tapButton(fc, R.string.submit);
    // The toasts below follow the form's check order: empty fields give EnterAllfields, an
    // unpicked identity type gives SelecttheIdentityType, and a five-digit phone gives
    // InvalidPhoneNumber.
    assertEquals(fc.getString(R.string.EnterAllfields), ShadowToast.getTextOfLatestToast());
    fc.nameEdit.setText("Meenakshi");
    fc.emailEdit.setText("meenakshi@mail.example.in");
    fc.phoneEdit.setText("98765");
    fc.detailsEdit.setText("My bicycle was taken from the bus stand.");
    fc.identityNumberEdit.setText("1234 5678 9012");
    tapButton(fc, R.string.submit);
    assertEquals(fc.getString(R.string.SelecttheIdentityType), ShadowToast.getTextOfLatestToast());
    pick((Spinner) fc.findViewById(R.id.identity_number_spinner), 1);
    // Position 1 on each spinner skips the prompt entry at position 0 and takes the first real
    // choice.
    pick((Spinner) fc.findViewById(R.id.police_station_spinner), 1);
    pick((Spinner) fc.findViewById(R.id.complaint_type_spinner), 1);
    tapButton(fc, R.string.submit);
    assertEquals(fc.getString(R.string.InvalidPhoneNumber), ShadowToast.getTextOfLatestToast());
    fc.phoneEdit.setText("9876543210");
    // Counting before the submit lets the new complaint be read at index before, whatever earlier
    // tests have filed.
    int before = PortalStandIn.current.complaints.length();
    tapButton(fc, R.string.submit);
    assertTrue(AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Your complaint is registered")));
    JSONObject filed = PortalStandIn.current.complaints.getJSONObject(before);
    assertEquals("Tallakulam", filed.getString("policestation"));
    // The portal receives the identity type's displayed text rather than its spinner position.
    assertEquals(fc.getString(R.string.AadharNumber), filed.getString("identification_no"));
    assertEquals(fc.getString(R.string.GeneralComplaint), filed.getString("complaint_type"));
    assertEquals("MK1001", filed.getString("registerid"));
    // An emptied name field shows the form clears itself after a successful filing.
    assertEquals("", fc.nameEdit.getText().toString());
  }

  @Test
  public void complaintCarriesTheCameraPhoto() throws Exception {
    // Both permissions are granted beforehand, so the capture tap opens the camera without a
    // permission prompt.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    main.findViewById(R.id.file_complaint).performClick();
    FileComplaint fc = next(FileComplaint.class);
    assertTrue(AppRun.waitFor(() -> fc.policeStations.size() == 4));
    fc.findViewById(R.id.capture_image).performClick();
    // AppRun.takePhoto delivers the camera result; the preview holding a drawable shows the form
    // accepted it.
    AppRun.takePhoto(fc);
    assertNotNull(fc.imagePreview.getDrawable());
    fc.nameEdit.setText("Meenakshi");
    fc.emailEdit.setText("meenakshi@mail.example.in");
    fc.phoneEdit.setText("9876543210");
    fc.detailsEdit.setText("A man snatched my chain near the temple.");
    fc.identityNumberEdit.setText("1234 5678 9012");
    pick((Spinner) fc.findViewById(R.id.identity_number_spinner), 1);
    pick((Spinner) fc.findViewById(R.id.police_station_spinner), 2);
    pick((Spinner) fc.findViewById(R.id.complaint_type_spinner), 1);
    int before = PortalStandIn.current.complaints.length();
    tapButton(fc, R.string.submit);
    // Waits on the complaint count rather than the toast, since the photo's bytes in the stored
    // record are what this test checks.
    assertTrue(AppRun.waitFor(() -> PortalStandIn.current.complaints.length() > before));
    // The MIME decoder skips line breaks inside the Base64 text, which the basic decoder would
    // reject.
    byte[] photo = Base64.getMimeDecoder().decode(PortalStandIn.current.complaints.getJSONObject(before).getString("file"));
    // Bytes are signed in Java, so each is masked with 0xff before shifting; bytes FF and D8
    // combine to (0xFF << 8) | 0xD8 = 0xFFD8.
    assertEquals(0xFFD8, ((photo[0] & 0xff) << 8) | (photo[1] & 0xff));
  }

  /** The job scheduled at the app's start hands network changes to the open complaint form. */
  @Test
  public void openFormFollowsTheNetworkThroughTheJob() throws Exception {
    // The first pending job must be the one scheduled when MainActivity started, and the next line
    // checks it targets ExampleJobService.
    JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
    assertEquals(ExampleJobService.class.getName(), job.getService().getClassName());
    // The service is built directly and onStartJob is called by hand with null parameters, so the
    // test does not depend on the scheduler running the job.
    ExampleJobService service = Robolectric.buildService(ExampleJobService.class).create().get();
    main.findViewById(R.id.file_complaint).performClick();
    // The complaint form is opened before the job starts, because the job hands network changes to
    // the open form.
    next(FileComplaint.class);
    service.onStartJob(null);
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    // A null active network plus the connectivity broadcast marks the device as offline; reading
    // with a default of true means a missing "isConnect" key also fails.
    shadowOf(cm).setActiveNetworkInfo(null);
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isConnect", true));
    // Going back online must store true; reading with a default of false means only a value the
    // app actually wrote passes.
    AppRun.online();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isConnect", false));
  }

  /** Restored straight into the forms (no Volley use before): the station lists still load. */
  @Test
  public void formsOpenedFirstLoadStations() throws Exception {
    // Stops any existing queue and clears both static fields, so the form behaves as if
    // VolleyHelper had never been used.
    if (VolleyHelper.instance != null) {
      VolleyHelper.instance.getRequestQueue().stop();
    }
    VolleyHelper.instance = null;
    VolleyHelper.appContext = null;
    // Built directly rather than from a home-screen tap, as when the system restores the form on
    // its own.
    FileComplaint fc = Robolectric.buildActivity(FileComplaint.class).setup().get();
    assertTrue(AppRun.waitFor(() -> fc.policeStations.size() == 4));
    // Resets the helper again, so LockedHouse also starts with no helper and must set one up
    // itself.
    VolleyHelper.instance.getRequestQueue().stop();
    VolleyHelper.instance = null;
    VolleyHelper.appContext = null;
    LockedHouse lh = Robolectric.buildActivity(LockedHouse.class).setup().get();
    assertTrue(AppRun.waitFor(() -> lh.policeStations.size() == 4));
  }

  @Test
  public void lockedHouseIsRegistered() throws Exception {
    main.findViewById(R.id.lockedhouse_layout).performClick();
    LockedHouse lh = next(LockedHouse.class);
    assertTrue(AppRun.waitFor(() -> lh.policeStations.size() == 4));
    assertEquals(4, ((Spinner) lh.findViewById(R.id.policestation_spinner)).getCount());
    // A save with nothing filled in must only toast EnterAllfields.
    lh.addressSaveButton.performClick();
    assertEquals(lh.getString(R.string.EnterAllfields), ShadowToast.getTextOfLatestToast());
    lh.startDate.setText("01-05-2024");
    lh.endDate.setText("10-05-2024");
    pick((Spinner) lh.findViewById(R.id.proof_spiner), 2);
    lh.proofNumber.setText("TN/123/456789");
    // Position 3 is the third station after the prompt; the saved record below must name it.
    pick((Spinner) lh.findViewById(R.id.policestation_spinner), 3);
    pick((Spinner) lh.findViewById(R.id.address_spinner), 1);
    lh.townName.setText("Madurai");
    lh.doorNumber.setText("7");
    lh.landmark.setText("Near the park");
    lh.typeAddress.setText("Anna Nagar Main Road");
    // with the portal out of reach the wait ends and the user is asked to try again
    String portal = System.getProperty("maduraikavalan.server");
    // Binding port 0 takes a free port, and try-with-resources closes it, so the URL points at a
    // port nobody listens on and the connection is refused.
    try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
      System.setProperty("maduraikavalan.server", "http://127.0.0.1:" + closed.getLocalPort());
    }
    lh.addressSaveButton.performClick();
    assertTrue(AppRun.waitFor(() -> "Try Again".equals(ShadowToast.getTextOfLatestToast())));
    // After the failure the progress dialog must be gone, not left blocking the form.
    assertFalse(lh.dataHelper.isDialogShowing());
    // Restores the previous address, so the second save and the later tests reach StandInServer
    // again.
    System.setProperty("maduraikavalan.server", portal);
    int before = PortalStandIn.current.lockedHouses.length();
    lh.addressSaveButton.performClick();
    assertTrue(AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Your locked house is registered")));
    JSONObject house = PortalStandIn.current.lockedHouses.getJSONObject(before);
    assertEquals("Anna Nagar", house.getString("police_station"));
    assertEquals(lh.getString(R.string.MyLocation), house.getString("address_type"));
    assertEquals("Anna Nagar Main Road", house.getString("address"));
    assertEquals("01-05-2024", house.getString("start_date"));
  }

  @Test
  public void stationDirectoryHasFourTabsAndDetails() throws Exception {
    main.findViewById(R.id.police_station_layout).performClick();
    PoliceStationContacts psc = next(PoliceStationContacts.class);
    StationsTabFragment stations = fragment(psc, StationsTabFragment.class);
    // The first tab's three stations load when the screen opens, without any tab being selected.
    assertTrue(AppRun.waitFor(() -> stations.stations.size() == 3));
    AppRun.layout(stations.recyclerView);
    View row = stations.recyclerView.getChildAt(0);
    assertEquals("Tallakulam", text(row, R.id.name_main));
    row.findViewById(R.id.root_layout).performClick();
    PoliceStationDetailsActivity2 d2 = next(PoliceStationDetailsActivity2.class);
    // The details screen shows data carried by the tapped row's intent, read from its decor view.
    assertEquals("0452-2531140", text(d2.getWindow().getDecorView(), R.id.station_no));
    assertEquals("Inspector R. Kannan", text(d2.getWindow().getDecorView(), R.id.of_name));
    dialsItself(d2, R.id.station_no, R.id.ph_no, R.id.st_of_no);

    WomenStationsTabFragment women = fragment(psc, WomenStationsTabFragment.class);
    // The second tab's fragment is already present and filled without being selected.
    assertTrue(AppRun.waitFor(() -> women.stations.size() == 2));
    // Selects the tabs at indexes 2 and 3, idling after each, so the units and traffic fragments
    // can be found and load their lists.
    for (int tab = 2; tab < 4; tab++) {
      psc.tabLayout.getTabAt(tab).select();
      shadowOf(Looper.getMainLooper()).idle();
    }
    UnitsTabFragment units = fragment(psc, UnitsTabFragment.class);
    TrafficTabFragment traffic = fragment(psc, TrafficTabFragment.class);
    // Both lists are polled in one condition, so the wait ends only when each holds two entries.
    assertTrue(AppRun.waitFor(() -> units.units.size() == 2 && traffic.units.size() == 2));
    AppRun.layout(traffic.recyclerView);
    // The second traffic row must open the other details screen, PoliceStationDeatilsActivity,
    // which shows only station_no and st_of_no.
    View trow = traffic.recyclerView.getChildAt(1);
    assertEquals("Traffic South", text(trow, R.id.name_main));
    trow.findViewById(R.id.root_layout).performClick();
    PoliceStationDeatilsActivity d = next(PoliceStationDeatilsActivity.class);
    assertEquals("0452-2345160", text(d.getWindow().getDecorView(), R.id.station_no));
    assertEquals("9498101502", text(d.getWindow().getDecorView(), R.id.st_of_no));
    dialsItself(d, R.id.station_no, R.id.st_of_no);
  }

  @Test
  public void officersTwoTabs() throws Exception {
    drawer(R.id.nav_officer);
    PoliceOfficers po = next(PoliceOfficers.class);
    // Both fragments sit in the same activity; the officer details header fills from the network,
    // hence the wait on its text.
    OfficerDetailsFragment sp = fragment(po, OfficerDetailsFragment.class);
    OfficersTabFragment officers = fragment(po, OfficersTabFragment.class);
    assertTrue(AppRun.waitFor(() -> sp.headerView.getText().toString().equals("A. Senthil Kumar")));
    assertEquals("cop.madurai@police.example", sp.emailView.getText().toString());
    assertTrue(AppRun.waitFor(() -> officers.officers.size() == 2));
    AppRun.layout(officers.recyclerView);
    View row = officers.recyclerView.getChildAt(0);
    assertEquals("North", text(row, R.id.district_police1));
    assertEquals("Assistant Commissioner, Tallakulam", text(row, R.id.policeoffice_type1));
    // Tapping the officer row's policeofiicer_id view opens details that must repeat the row's
    // range.
    row.findViewById(R.id.policeofiicer_id).performClick();
    PoliceOfficers_details details = next(PoliceOfficers_details.class);
    assertEquals("North", text(details.getWindow().getDecorView(), R.id.range));
    assertEquals("0452-2531100", text(details.getWindow().getDecorView(), R.id.office_number));
    assertEquals("9498101611", text(details.getWindow().getDecorView(), R.id.officer_mo_no));
  }

  @Test
  public void imeiSearch() throws Exception {
    // IMEI is called directly with a null View, as a layout onClick handler would be called with
    // the tapped view.
    main.IMEI(null);
    IMEIActivity im = next(IMEIActivity.class);
    im.imeiEdit.setText("356938035643809");
    tapButton(im, R.string.search);
    // A known number must bring up the found dialog, and an unknown one the not-found dialog; both
    // are read from the latest dialog shown.
    assertTrue(AppRun.waitFor(() -> im.getString(R.string.imei_found).equals(dialogMessage())));
    im.imeiEdit.setText("111111111111111");
    tapButton(im, R.string.search);
    assertTrue(AppRun.waitFor(() -> im.getString(R.string.IMEInotfound).equals(dialogMessage())));
  }

  @Test
  public void theftVehicleSearch() throws Exception {
    main.theft_vehicle(null);
    TheftVehileActivity tv = next(TheftVehileActivity.class);
    tapButton(tv, R.string.search);
    // Searching with no number type picked and no number entered must only toast EnterAllfields.
    assertEquals(tv.getString(R.string.EnterAllfields), ShadowToast.getTextOfLatestToast());
    pick(tv.numberType, 1);
    // Picking position 1 must make linearLay visible, which holds the vehicle number entry.
    assertEquals(View.VISIBLE, tv.linearLay.getVisibility());
    tv.searchVehicle.setText("TN 59 AB 1234");
    tapButton(tv, R.string.search);
    assertTrue(AppRun.waitFor(() -> tv.getString(R.string.theftvechilefound).equals(dialogMessage())));
    // The same number searched under position 3 must not be found, so the result depends on the
    // picked number type as well as the text.
    pick(tv.numberType, 3);
    tv.searchVehicle.setText("TN 59 AB 1234");
    tapButton(tv, R.string.search);
    assertTrue(AppRun.waitFor(() -> tv.getString(R.string.vehiclenotfound).equals(dialogMessage())));
  }
}
