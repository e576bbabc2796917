/*
 * Runs the home screen: it lays out the tile grid and navigation drawer, fetches announcements,
 * special-event banners and the complaint count through the shared Volley queue, and keeps the GPS
 * position in SharedHelpers.latitude and longitude. onCreate stores a default language before the
 * first language-dependent request, then registers with ConnectivityMonitor, whose reports arrive
 * in onNetworkStateChanged to toggle hasInternet and refetch the feeds once a connection returns.
 * Location goes through requestLocation, which either starts GPS updates or asks for the
 * permission with request code 100, answered in onRequestPermissionsResult. onDestroy undoes the
 * network registration and any location updates started here.
 */
package com.selvibex.maduraikavalan.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBarDrawerToggle;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import b.t.SharedHelpers;

import com.android.volley.toolbox.JsonObjectRequest;
import app.adapter.ViewPagerAdapter;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.listeners.BannerResponseHandler;
import app.listeners.MainNoOpErrorListener;
import app.listeners.AnnouncementResponseHandler;
import app.listeners.MainNoOpResponseListener;
import app.listeners.MainLocationSettingsClickListener;
import app.listeners.LocationPermissionClickListener;
import app.listeners.MainDismissClickListener;
import app.listeners.LocationUpdateListener;
import app.listeners.MainDrawerToggle;
import app.listeners.TamilClickListener;
import app.listeners.EnglishClickListener;
import app.listeners.FeatureOpenListener;
import app.listeners.LocationSettingsListener;
import app.listeners.ComplaintCountCallback;
import app.listeners.MainErrorListener;
import app.model.TokenHolder;
import c.e.a.ConnectivityMonitor;
import c.e.a.NetworkStateListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import app.slang.ui.SlangManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;

/**
 * Acts as its own drawer-item listener and network-state listener, so onCreate registers `this`
 * for both.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, NetworkStateListener {

    /**
     * loadAnnouncements overwrites this with the Tamil or English address; any other stored
     * language keeps whatever value is already here, which starts as the English one.
     */
    public String URL_ANNOUNCE = "https://api.portal.example/policeportal/announcement/english/3";
    /**
     * Follows the same language rule in loadSpecialEvents as URL_ANNOUNCE does in
     * loadAnnouncements.
     */
    public String URL_SPECIAL_IMAGES = "https://api.portal.example/policeportal/specialevent/english/3";
    public TextView data;
    public ImageView TW;

    public ConnectivityMonitor networkMonitor;
    public ImageView NI, IMEI, special, featureImage, lockHouseImage, fileComplaintImage, policeStationImage;
    public TextView NT;
    public ViewGroup rootView;
    public Snackbar snackbar;
    /**
     * Starts false and changes only in onNetworkStateChanged, so until the monitor first reports a
     * connection every network-dependent drawer item shows the offline toast.
     */
    public boolean hasInternet = false;
    public List<TokenHolder> accounts;
    public TokenHolder account;
    public ViewPager viewPager;
    public ViewPagerAdapter adapter;
    public NavigationView navigationView;
    public CoordinatorLayout coordinatorLayout;
    public Context context;
    public Button tamil, english;
    public LinearLayout NS, ss;
    public LocationManager locationManager;
    /**
     * Built once per activity so the same instance goes to requestLocationUpdates and to
     * removeUpdates in onDestroy; removal matches by listener instance, so passing a new listener
     * there would leave updates running.
     */
    public final LocationListener locationListener = new LocationUpdateListener(this);

    // Called when the internet connectivity changes
    @Override
    public void onNetworkStateChanged(boolean isInternetAvailable) {
        // The indefinite snackbar stays on screen until the online branch dismisses it.
        if (!isInternetAvailable) {
            hasInternet = false;
            snackbar = Snackbar.make(this.findViewById(android.R.id.content), getResources().getString(R.string.internet), Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        } else {
            hasInternet = true;
            // A non-null snackbar means an offline notice was shown earlier, so the feeds are
            // refetched only after a connection comes back; an online report with no prior offline
            // report triggers no extra fetch, since onCreate and onResume already made those
            // requests.
            if (snackbar != null) {
                snackbar.dismiss();
                loadAnnouncements();

                loadSpecialEvents();

                getNotificationCount();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise finishAffinity finishes this activity
        // together with those below it in the task that share its affinity, instead of returning
        // to an earlier screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = MainActivity.this;
        rootView = (ViewGroup) findViewById(android.R.id.content);
        LinearLayout fileComplaint = findViewById(R.id.file_complaint);
        LinearLayout lockHouse = findViewById(R.id.lockedhouse_layout);
        LinearLayout policeStationList = findViewById(R.id.police_station_layout);
        coordinatorLayout = findViewById(R.id.main_lay);
        english = findViewById(R.id.bt_eng);
        NI = findViewById(R.id.imageView_nav);
        NS=findViewById(R.id.feature_lay);
        featureImage =findViewById(R.id.image_feature);
        lockHouseImage =findViewById(R.id.lhms_imageView);
        fileComplaintImage =findViewById(R.id.file_imageView);
        policeStationImage =findViewById(R.id.police_station_imageView);
        IMEI=findViewById(R.id.imei_imageView);
        TW=findViewById(R.id.bike_icon);
        tamil=findViewById(R.id.bt_tamil);
        special=findViewById(R.id.special_icon);
        data=findViewById(R.id.special_text);
        ss=findViewById(R.id.sadhuragiri);


        NT=findViewById(R.id.notification_count);

        viewPager = findViewById(R.id.maduraikavala_view_pager);

        // The default has to be stored before the next lines, because loadAnnouncements,
        // loadSpecialEvents and the button check below all call equals on the stored language and
        // would throw on null.
        if (AppPrefs.getLanguage(this) == null) {
            AppPrefs.setLanguage(context, "en");
        }

        loadAnnouncements();

        loadSpecialEvents();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView =  findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new MainDrawerToggle(
                this, this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // A transparent scrim and zero elevation keep the content behind the open drawer from
        // being darkened or shadowed.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.setDrawerElevation(0);
        drawer.addDrawerListener(toggle);

        // Sync the drawer indicator with the current drawer state
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        //Language Change Function

        if (AppPrefs.getLanguage(context).equals("en")) {
            english.setEnabled(false);
        } else if (AppPrefs.getLanguage(context).equals("ta")) {
            tamil.setEnabled(false);
        }

        // The button for the active language was disabled just above, so only the other language
        // is offered; a stored code other than en or ta leaves both buttons enabled.
        tamil.setOnClickListener(new TamilClickListener(MainActivity.this));
        english.setOnClickListener(new EnglishClickListener(MainActivity.this));
        SlangInterface.clearState();
        // Runs before the network monitor is registered; it either starts GPS updates at once or
        // raises the permission prompt whose answer comes back in onRequestPermissionsResult.
        requestLocation();

        // Checking the Internet Connectivity
        ConnectivityMonitor.init(this.context);
        // The monitor is initialised with this activity's context before get() is called, and the
        // registration made here is undone in onDestroy.
        networkMonitor = ConnectivityMonitor.get();
        networkMonitor.register(this);

        // This local hides the navigationView field, but both come from the same view id, so the
        // header image belongs to the same drawer.
        NavigationView navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        final ImageView navi = headerView.findViewById(R.id.imageView);

        // Dynamic Image Loader for icons
        Glide.with(getBaseContext()).load(getDrawableId("maduraikaval_logo")).into(navi);
        // Each icon is looked up by resource name through getDrawableId, which yields id 0 for a
        // name with no drawable.
        Glide.with(getBaseContext()).load(getDrawableId("maduraikaval_logo")).into(NI);
        Glide.with(getBaseContext()).load(getDrawableId("lock_home")).into(lockHouseImage);
        Glide.with(getBaseContext()).load(getDrawableId("file_complaint")).into(fileComplaintImage);
        Glide.with(getBaseContext()).load(getDrawableId("polices_station")).into(policeStationImage);
        Glide.with(getBaseContext()).load(getDrawableId("good_work")).into(IMEI);
        Glide.with(getBaseContext()).load(getDrawableId("vehicle")).into(TW);
        Glide.with(getBaseContext()).load(getDrawableId("feature_img")).into(featureImage);

        //Feature image Responsive Link
        NS.setOnClickListener(new FeatureOpenListener(MainActivity.this));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 100 is the one requestLocation uses, and only the first result is read because that
        // call asks for a single permission; an empty result array, which Android delivers when
        // the prompt is interrupted, is ignored.
        if (requestCode == 100 && grantResults.length > 0) {
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                // If the provider check throws, gps_enabled stays false and the enable-location
                // dialog appears instead of updates starting.
                try {
                    gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception ex) {
                }

                if (gps_enabled) {
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Updates arrive at most every 500 ms with no minimum distance;
                    // requestLocation uses a zero interval instead.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500L, 0, locationListener);
                    Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (lastKnownLocation != null) {
                        // Zero is treated as "no value", and each axis is checked on its own.
                        // Example: a fix of (0.0, 78.1) leaves SharedHelpers.latitude unchanged and sets SharedHelpers.longitude to
                        // 78.1.
                        if (lastKnownLocation.getLatitude() != 0) {
                            SharedHelpers.latitude = lastKnownLocation.getLatitude();
                        }
                        if (lastKnownLocation.getLongitude() != 0) {
                            SharedHelpers.longitude = lastKnownLocation.getLongitude();
                        }
                    } else {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500L, 0, locationListener);
                    }
                } else {
                    // Yes hands off to MainLocationSettingsClickListener, while No passes a null
                    // listener, which just closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    String Location = getResources().getString(R.string.LocationisNotEnable);
                    builder.setTitle(Location);
                    String Enable = getResources().getString(R.string.Wanttoenable);
                    builder.setMessage(Enable);
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new MainLocationSettingsClickListener(MainActivity.this));
                    builder.setNegativeButton(getResources().getString(R.string.No), null);
                    builder.show();
                }
            } else {
                String s = "Permission Denied, You cannot access location data.";
                Snackbar.make(rootView, s, Snackbar.LENGTH_LONG).show();
                // The rationale check exists only from API 23; it returns true when the user
                // denied before without choosing never to be asked again, and only then is the
                // OK/Cancel explanation dialog shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        LocationPermissionClickListener okListener = new LocationPermissionClickListener(MainActivity.this);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
                        dialogBuilder.setMessage("You need to allow access to call SOS");
                        dialogBuilder.setPositiveButton("OK", okListener);
                        MainDismissClickListener cancelListener = new MainDismissClickListener(MainActivity.this);
                        dialogBuilder.setNegativeButton("Cancel", cancelListener);
                        dialogBuilder.create().show();
                    }
                }
            }
        }
    }

    public final void loadAnnouncements() {
        // Each call binds a fresh empty list to a new adapter before the request's response can
        // arrive, so the pager starts out empty.
        accounts = new ArrayList<>();

        // A stored language of ta or en picks the endpoint; any other value reuses the previous
        // URL_ANNOUNCE.
        if (AppPrefs.getLanguage(this).equals("ta")) {
            URL_ANNOUNCE = "https://api.portal.example/policeportal/announcement/tamil/3";
        } else if (AppPrefs.getLanguage(this).equals("en")) {
            URL_ANNOUNCE = "https://api.portal.example/policeportal/announcement/english/3";
        }
        // Success goes to AnnouncementResponseHandler and errors to MainNoOpResponseListener, both
        // holding this activity; the queue is VolleyHelper's shared one for this context.
        JsonObjectRequest polygonArrayRequest = new JsonObjectRequest(Request.Method.GET, URL_ANNOUNCE, null, new AnnouncementResponseHandler(MainActivity.this), new MainNoOpResponseListener(MainActivity.this));
        VolleyHelper.getInstance(context).getRequestQueue().add(polygonArrayRequest);

        adapter = new ViewPagerAdapter(accounts, context);

        viewPager.setAdapter(adapter);
    }

    public void requestLocation() {
        // With the permission already held this follows the same path as a granted result in
        // onRequestPermissionsResult, including the zero-coordinate rule, but with a 0 ms update
        // interval; without it, the fine-location prompt is requested with code 100 and the rest
        // happens in that callback.
        if (hasLocationPermission()) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            try {
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }

            if (gps_enabled) {
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lastKnownLocation != null) {
                    if (lastKnownLocation.getLatitude() != 0) {
                        SharedHelpers.latitude = lastKnownLocation.getLatitude();
                    }
                    if (lastKnownLocation.getLongitude() != 0) {
                        SharedHelpers.longitude = lastKnownLocation.getLongitude();
                    }
                } else {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                }
            } else {
                if (context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    String Location = getResources().getString(R.string.LocationisNotEnable);
                    builder.setTitle(Location);
                    String Enable = getResources().getString(R.string.Wanttoenable);
                    builder.setMessage(Enable);
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new LocationSettingsListener(MainActivity.this));
                    builder.setNegativeButton(getResources().getString(R.string.No), null);
                    builder.show();
                }
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
    }

    public final void getNotificationCount() {
        // Posts the stored register id and leaves the reply to ComplaintCountCallback; if put
        // throws, the exception is only printed and the request is still sent with whatever the
        // object holds.
        JSONObject des = new JSONObject();
        try {
            des.put("registerid", AppPrefs.getRegisterId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest registerRequest = new JsonObjectRequest(Request.Method.POST, "https://api.portal.example/policeportal/count", des, new ComplaintCountCallback(MainActivity.this), new MainErrorListener(MainActivity.this));
        VolleyHelper.getInstance(context).getRequestQueue().add(registerRequest);
    }

    public final void loadSpecialEvents() {
        // Follows the same language rule as loadAnnouncements, but binds nothing here; the reply
        // goes to BannerResponseHandler.
        if (AppPrefs.getLanguage(this).equals("ta")) {
            URL_SPECIAL_IMAGES = "https://api.portal.example/policeportal/specialevent/tamil/3";
        } else if (AppPrefs.getLanguage(this).equals("en")) {
            URL_SPECIAL_IMAGES = "https://api.portal.example/policeportal/specialevent/english/3";
        }

        JsonObjectRequest polygonArrayRequest2 = new JsonObjectRequest(Request.Method.GET, URL_SPECIAL_IMAGES, null, new BannerResponseHandler(MainActivity.this), new MainNoOpErrorListener(MainActivity.this));
        VolleyHelper.getInstance(context).getRequestQueue().add(polygonArrayRequest2);
    }

    /**
     * Static entry point that forwards to restartWithLanguage on the given activity.
     */
    public static void changeLanguage(MainActivity mainActivity, String lang) {
        mainActivity.restartWithLanguage(lang);
    }

    public void IMEI(View view) {
        startActivity(new Intent(MainActivity.this, IMEIActivity.class));
    }

    /**
     * getIdentifier searches this package's drawable resources by name and returns 0 when none
     * matches.
     */
    public int getDrawableId(String drawableName) {
        return getResources().getIdentifier(drawableName, "drawable", getPackageName());
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Home only closes the drawer; every other listed item needs hasInternet and shows the
        // offline toast instead of opening its screen when it is false.
        switch (item.getItemId()) {
            case R.id.nav_home: {
                break;
            }
            case R.id.nav_officer: {
                if (!hasInternet) {
                    Toast.makeText(context, getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MainActivity.this, PoliceOfficers.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.nav_em_contact: {
                if (!hasInternet) {
                    Toast.makeText(context, getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MainActivity.this, EmergencyContactActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.nav_notification: {
                if (!hasInternet) {
                    Toast.makeText(context, getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent1 = new Intent(MainActivity.this, NotificationActivity.class);
                    startActivity(intent1);
                }
                break;
            }
            case R.id.nav_profile: {
                if (!hasInternet) {
                    Toast.makeText(context, getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.nav_conditions: {
                if (!hasInternet) {
                    Toast.makeText(context, getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MainActivity.this, TermsAndConditions.class);
                    startActivity(intent);
                }
                break;
            }
        }
        // The drawer closes after every selection, including ids not listed above, and returning
        // true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the stored language before any resources are read, so the
        // strings loaded in onCreate follow the chosen language.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    public final void restartWithLanguage(String lang) {
        SharedHelpers.applyLanguage(this, lang);
        // getIntent returns the activity's own intent object, so the flags set here are on the
        // same instance passed to startActivity: CLEAR_TASK together with NEW_TASK clears the
        // current task and starts this screen in it.
        Intent intent = getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(getIntent());
        // Zero animation ids suppress the transition so the restart shows no animation.
        overridePendingTransition(0, 0);
        overridePendingTransition(0, 0);
    }

    /**
     * Takes the clicked View, the signature a layout onClick attribute requires; unlike the drawer
     * items it opens its screen without checking hasInternet.
     */
    public void fileComplaint(View view) {
        Intent intent = new Intent(MainActivity.this, FileComplaint.class);
        startActivity(intent);
    }

    public void locked_house(View view) {
        Intent intent = new Intent(MainActivity.this, LockedHouse.class);
        startActivity(intent);
    }

    public void notifications(View view) {
        Intent intent = new Intent(context, NotificationActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate; removeUpdates runs only when a LocationManager
        // was obtained, which happens only on the permission-granted paths.
        networkMonitor.unregister(MainActivity.this);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SlangManager) app.voice.api.Stage.getUIProvider()).onActivityResumed(this);
        SlangInterface.clearState();
        getNotificationCount();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void openWebtoall(View view) {
        // The variable named appPackageName holds a web address, not a package, and ACTION_VIEW
        // hands it to whichever app handles it.
        final String appPackageName = "https://www.webdesign.example";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName));
        startActivity(browserIntent);
    }

    public void police_station(View view) {
        Intent intent = new Intent(MainActivity.this, PoliceStationContacts.class);
        startActivity(intent);
    }

    public boolean hasLocationPermission() {
        // Checked against the application context; in requestLocation this result decides between
        // starting updates and prompting.
        return ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void specialEvent(View view) {
        Intent intent = new Intent(MainActivity.this, Sadhuragri.class);
        startActivity(intent);
    }

    public void theft_vehicle(View view) {
        Intent intent = new Intent(MainActivity.this, TheftVehileActivity.class);
        startActivity(intent);
    }
}
