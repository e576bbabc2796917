/*
 * End-to-end Robolectric tests of the main screens against a local HTTP server started before each
 * test. The main looper is driven by hand, so delayed posts and Volley responses are delivered on
 * demand. Tests build activities through ActivityController and seed shared preferences when they
 * need a signed-up user. They check routing through the shadow application's started-activity
 * queue, and also check toasts, dialogs and fields read straight from the activities.
 */
package com.selvibex.maduraikavalan.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.selvibex.maduraikavalan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import standin.StandInServer;
import b.t.SharedHelpers;

/** Splash routing, sign-up, and home (feeds, event page, language, drawer, location, terms). */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
  /**
   * A new server for every test, stopped in tearDown, so nothing on it carries over between tests.
   */
  StandInServer server;
  Application app;

  @Before public void setUp() throws Exception {
    // Clears the VolleyHelper singleton, so each test's request queue is created again against the
    // current application and server.
    VolleyHelper.instance = null;
    server = StandInServer.startAndPoint();
    app = RuntimeEnvironment.getApplication();
  }

  @After public void tearDown() { server.stop(); }

  void waitFor(BooleanSupplier done) throws InterruptedException {
    // Ten-second ceiling. Each pass advances the paused main looper by 10 ms so posted responses
    // run, then sleeps 10 ms of real time so the network threads can progress.
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Thread.sleep(10);
    }
    // Checks the condition once more, so a late success still passes and a timeout fails with
    // "timed out".
    assertTrue("timed out", done.getAsBoolean());
  }

  void signedUp() {
    // Writes a token and register id straight into the default shared preferences. These are the
    // two values the splash check needs non-empty, so screens act as for a signed-up user.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("token", "seed-token-mk1001").putString("registerid", "MK1001").apply();
  }

  @Test public void splashRoutesToSignInThenMain() throws Exception {
    ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
    // Nothing starts before the delay has passed.
    assertNull(shadowOf(app).getNextStartedActivity());
    // Advancing exactly SPLASH_TIME is enough to run the delayed routing runnable.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
    assertEquals(SignIn.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // The splash finishes after routing instead of staying on the back stack.
    assertTrue(c.get().isFinishing());
    signedUp();
    ActivityController<SplashActivity> c2 = Robolectric.buildActivity(SplashActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void splashOfflineSnackbarDismissed() throws Exception {
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes onCreate take the offline branch.
    shadowOf(cm).setActiveNetworkInfo(null);
    ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
    assertNotNull(c.get().snackbar);
    assertTrue(c.get().snackbar.isShown());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
    // After the delay the routing runnable has dismissed the snackbar, so it is neither shown nor
    // queued.
    assertFalse(c.get().snackbar.isShownOrQueued());
  }

  /**
   * The emergency contact fields get fixed values, so each test varies only name, mail and phone.
   */
  void fill(SignIn s, String name, String mail, String phone) {
    ((EditText) s.findViewById(R.id.sign_name)).setText(name);
    ((EditText) s.findViewById(R.id.sign_mail)).setText(mail);
    ((EditText) s.findViewById(R.id.sign_mobilenumber)).setText(phone);
    ((EditText) s.findViewById(R.id.sign_emergencyname)).setText("Ravi");
    ((EditText) s.findViewById(R.id.emergency_number)).setText("9000000001");
  }

  @Test public void signUpRegistersAndOpensHome() throws Exception {
    SignIn s = Robolectric.buildActivity(SignIn.class).setup().get();
    // The server does not know this number yet, so registration succeeds.
    fill(s, "Kavitha", "kavitha@mail.example.in", "9123456780");
    s.findViewById(R.id.bt_sign).performClick();
    waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
    // The server assigns "MK1002" to this sign-up. It is stored together with a non-empty token
    // and the entered name.
    assertEquals("MK1002", AppPrefs.getRegisterId(app));
    assertFalse(AppPrefs.getToken(app).isEmpty());
    assertEquals("Kavitha", AppPrefs.getUserName(app));
  }

  @Test public void signUpServerRefusalShowsMessage() throws Exception {
    SignIn s = Robolectric.buildActivity(SignIn.class).setup().get();
    fill(s, "Someone", "someone@mail.example.in", "9876543210");
    s.findViewById(R.id.bt_sign).performClick();
    // Waits for a toast rather than a started activity, since a refusal starts nothing.
    waitFor(() -> ShadowToast.getLatestToast() != null);
    // 9876543210 is already registered on the server, so its refusal text is shown as given.
    assertEquals("This mobile number is already registered", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test public void signUpChecks() throws Exception {
    SignIn s = Robolectric.buildActivity(SignIn.class).setup().get();
    // Every field is filled and the mail is valid, so only the five-digit phone can fail.
    fill(s, "K", "kavitha@mail.example.in", "91234");
    s.findViewById(R.id.bt_sign).performClick();
    assertEquals(s.getString(R.string.InvalidPhoneNumber), ShadowToast.getTextOfLatestToast());
    fill(s, "K", "kavitha", "9123456780");
    s.findViewById(R.id.bt_sign).performClick();
    // With a valid phone, the bad mail is reported next.
    assertEquals(s.getString(R.string.InvalidEmail), ShadowToast.getTextOfLatestToast());
    ((EditText) s.findViewById(R.id.sign_name)).setText("");
    s.findViewById(R.id.bt_sign).performClick();
    // The mail is still invalid, yet the empty-field message wins, so emptiness is checked before
    // the mail format.
    assertEquals(s.getString(R.string.EnterAllfields), ShadowToast.getTextOfLatestToast());
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(null);
    s.findViewById(R.id.bt_sign).performClick();
    // The name is still empty, yet the offline message is shown, so connectivity is checked before
    // the empty-field check. It also leaves a dialog showing.
    assertEquals(s.getString(R.string.PleaseenableyourInternet), ShadowToast.getTextOfLatestToast());
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
  }

  @Test public void homeShowsFeedsBannerBadgeAndEventPage() throws Exception {
    signedUp();
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity m = c.get();
    // Three feed items, a badge of "3" and non-empty data text all come from server replies, so
    // the wait covers every startup request.
    waitFor(() -> m.adapter.getCount() == 3 && m.NT.getText().toString().equals("3") && m.data.getText().length() > 0);
    // ApiUrls.token holds the event page address on the local server, not a credential.
    assertTrue(ApiUrls.token.startsWith(ApiUrls.localServer() + "/policeportal/event/"));
    m.findViewById(R.id.sadhuragiri).performClick();
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(Sadhuragri.class.getName(), next.getComponent().getClassName());
    // Builds the event screen with the intent the click produced, so any extras it carries are
    // passed along.
    Sadhuragri sg = Robolectric.buildActivity(Sadhuragri.class, next).setup().get();
    WebView web = sg.findViewById(R.id.sadhuragiri_web);
    assertEquals(ApiUrls.token, shadowOf(web).getLastLoadedUrl());
    // Fetches the same address directly to check the served page, because the shadow WebView only
    // records the URL and renders nothing.
    try (InputStream in = new URL(ApiUrls.token).openStream()) {
      String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
      assertTrue(page.contains("Chithirai"));
    }
  }

  @Test public void tamilSwitchRestartsInTamil() throws Exception {
    signedUp();
    MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The button for the current language is disabled, and English is current by default.
    assertFalse(m.english.isEnabled());
    m.tamil.performClick();
    assertEquals("ta", AppPrefs.getLanguage(app));
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // The restart clears the task, so the old English home does not stay behind.
    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    // Reset again, so the restarted home gets a fresh queue for its Tamil requests.
    VolleyHelper.instance = null;
    MainActivity t = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    waitFor(() -> t.adapter.getCount() == 3 && t.data.getText().length() > 0);
    assertFalse(t.tamil.isEnabled());
    // The first feed item's token text is in Tamil, showing the feed was fetched in the new
    // language.
    assertTrue(t.accounts.get(0).token.startsWith("சித்திரை"));
  }

  @Test public void drawerOpensScreensOrOfflineToast() throws Exception {
    signedUp();
    MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(m.hasInternet);
    // Drops anything the home screen started during setup, so each check below sees only what the
    // drawer launches.
    shadowOf(app).clearNextStartedActivities();
    NavigationView nav = m.findViewById(R.id.nav_view);
    // items[i] and targets[i] pair a drawer entry with the screen it must open.
    int[][] items = {{R.id.nav_officer}, {R.id.nav_em_contact}, {R.id.nav_notification}, {R.id.nav_profile}, {R.id.nav_conditions}};
    Class<?>[] targets = {PoliceOfficers.class, EmergencyContactActivity.class, NotificationActivity.class, ProfileActivity.class, TermsAndConditions.class};
    for (int i = 0; i < items.length; i++) {
      m.onNavigationItemSelected(nav.getMenu().findItem(items[i][0]));
      assertEquals(targets[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Sets a disconnected Wi-Fi network, sends the connectivity broadcast, then idles the looper,
    // so the home screen's receiver sees the change.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(m.hasInternet);
    assertTrue(m.snackbar.isShownOrQueued());
    m.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_profile));
    // Offline, a drawer entry starts nothing and shows the internet message as a toast instead.
    assertNull(shadowOf(app).getNextStartedActivity());
    assertEquals(m.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(m.hasInternet);
  }

  @Test public void termsScreenShowsPortalTerms() throws Exception {
    TermsAndConditions t = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
    // The terms text arrives from the server asynchronously.
    waitFor(() -> t.termsText.getText().length() > 0);
    t.findViewById(R.id.terms_toolbar).performClick();
    assertTrue(t.isFinishing());
  }

  @Test public void locationCapture() throws Exception {
    signedUp();
    ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity m = home.get();
    // The home screen asks for location permission, with request code 100, as soon as it is set
    // up.
    assertEquals(100, shadowOf(m).getLastRequestedPermission().requestCode);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    // A result of 0 is PERMISSION_GRANTED; with GPS switched off, the grant leads to a dialog.
    m.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    d.dismiss();
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location l = new Location(LocationManager.GPS_PROVIDER);
    l.setLatitude(9.9252); l.setLongitude(78.1198); l.setTime(System.currentTimeMillis());
    shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    // With GPS on, requestLocation takes the last known location and stores its coordinates in
    // SharedHelpers.
    m.requestLocation();
    assertEquals(9.9252, SharedHelpers.latitude, 1e-6);
    assertEquals(78.1198, SharedHelpers.longitude, 1e-6);
    Location l2 = new Location(LocationManager.GPS_PROVIDER);
    l2.setLatitude(9.93); l2.setLongitude(78.12); l2.setTime(System.currentTimeMillis());
    // A later simulated location overwrites the stored latitude, showing the screen is registered
    // for ongoing updates.
    shadowOf(lm).simulateLocation(l2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(9.93, SharedHelpers.latitude, 1e-6);
    // leaving home stops the GPS updates
    home.pause().stop().destroy();
    assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
  }
}
