/*
 * Runs a form for registering a locked house: start and end dates, an identification type and
 * number, a police station, and either a typed address or the device's current GPS position.
 * onCreate queues a GET for the police-station list, binds the views and hands this activity to
 * listener objects for spinners, date pickers and the submit button. Those listeners reach form
 * state through the public fields and static accessors. submitLockedHouse reads the fields and
 * strings they fill, builds a JSON body and queues a POST. Location permission, GPS fixes and
 * connectivity changes update the shared latitude, longitude and snackbar state along the way.
 */
package com.selvibex.maduraikavalan.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import b.t.SharedHelpers;

import com.android.volley.toolbox.JsonObjectRequest;
import app.core.AppPrefs;
import app.core.FormUtils;
import app.core.VolleyHelper;
import app.network.ConnectionWatcher;
import com.selvibex.maduraikavalan.Network.ExampleJobService;
import app.listeners.DismissDialogListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.FormDatePickerClickListener;
import app.listeners.HouseCloseClickListener;
import app.listeners.HouseNoOpResponseListener;
import app.listeners.IdentityTypeSelectedListener;
import app.listeners.LocationErrorListener;
import app.listeners.LocationPermissionClickListener2;
import app.listeners.LocationResponseListener;
import app.listeners.LocationSettingsListener2;
import app.listeners.LocationSourceSelectedListener;
import app.listeners.LocationTokenRequest;
import app.listeners.LocationUpdateListener;
import app.listeners.LockedHouseLocationSettingsListener;
import app.listeners.PoliceStationResponseListener;
import app.listeners.PoliceStationSelectedListener;
import app.listeners.SecondFormDatePickerListener;
import app.listeners.SubmitClickListener;
import c.e.a.ConnectivityMonitor;
import c.e.a.NetworkStateListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;

/**
 * Receives connectivity changes two ways: onConnectionChanged stores the state in preferences, and
 * onNetworkStateChanged shows or hides a banner.
 */
public class LockedHouse extends AppCompatActivity implements ConnectionWatcher, NetworkStateListener {
    public boolean connected = true;
    public EditText proofNumber;
    public FormUtils dataHelper;
    public AlertDialog dialog;
    public EditText townName, doorNumber, landmark, typeAddress;
    public Context context;
    public Toolbar toolbar;
    public LinearLayout myLocationLayout;
    public EditText startDate;
    public EditText endDate;
    public Button addressSaveButton;
    /**
     * Spinner positions are written only through the static setters below, so listeners can record
     * them without holding a typed reference.
     */
    public int proofTypeIndex, addressTypeIndex, policeStationIndex;
    /**
     * These start empty, and submitLockedHouse sends them unchanged. addressType is later compared
     * against localized resource strings, so it must hold text from the current locale.
     */
    public String identificationType = "";
    public String addressType = "";
    public String policeStation = "";
    public String[] proofTypes;
    public String[] addressTypes;
    public ViewGroup rootView;
    /**
     * An empty string means no fix has been read yet. The location code fetches a last known
     * position only while both are still empty.
     */
    public String longitude = "";
    public String latitude = "";
    /**
     * English is the default list URL. onCreate swaps it for the Tamil one only when the stored
     * language is "ta".
     */
    public String policeStationUrl = "https://api.police-portal.example/policeportal/ps/english/3";
    /**
     * The police-station spinner's adapter is built over this same list, so entries added later
     * are the ones the spinner offers.
     */
    public List<String> policeStations;
    public LinearLayout lockedNumberLayout;
    public Snackbar snackbar;
    /**
     * Kept as a field so onDestroy can remove the update registration made through it.
     */
    public LocationManager locationManager;
    public ConnectivityMonitor connectivityMonitor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locked_house);

        policeStations = new ArrayList<>();
        // Index 0 is a prompt string rather than a station, so a real station always sits at index
        // 1 or above.
        policeStations.add(getResources().getString(R.string.EnterPoliceStation));

        // Any language other than "ta" or "en" leaves the English URL from the field initializer
        // in place.
        String language = app.core.AppPrefs.getLanguage(LockedHouse.this);
        if (language.equals("ta"))
            policeStationUrl = "https://api.police-portal.example/policeportal/ps/tamil/3";
        else if (language.equals("en"))
            policeStationUrl = "https://api.police-portal.example/policeportal/ps/english/3";

        // Volley delivers the response later on the main thread, so queuing it before the views
        // are bound does no harm.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, policeStationUrl, null, new PoliceStationResponseListener(this), new HouseNoOpResponseListener(this));
        VolleyHelper.getInstance(this).getRequestQueue().add(jsonObjectRequest);

        lockedNumberLayout = findViewById(R.id.locked_number_details);
        myLocationLayout = findViewById(R.id.mylocation_layout);
        addressSaveButton = findViewById(R.id.address_savebtn);
        // The activity's content root, used as the anchor for the permission snackbars.
        rootView = (ViewGroup) findViewById(android.R.id.content);
        townName = findViewById(R.id.town_name);
        doorNumber = findViewById(R.id.door_number);
        landmark = findViewById(R.id.land_mark);
        typeAddress = findViewById(R.id.type_address);

        dataHelper = new FormUtils();

        // Position 0 in each of these arrays is a prompt, not a real choice.
        proofTypes = new String[]{
                getResources().getString(R.string.TypeIdentificationNumber),
                getResources().getString(R.string.AadharNumber),
                getResources().getString(R.string.VoterIDNumber),
                getResources().getString(R.string.DrivingLicenceNumber),
                getResources().getString(R.string.Others)};
        // Positions 1 and 2 hold the exact strings that submitLockedHouse matches to choose the
        // typed-address or GPS branch.
        addressTypes = new String[]{
                getResources().getString(R.string.AddressType),
                getResources().getString(R.string.MyLocation),
                getResources().getString(R.string.CurrentLocation)};

        toolbar = findViewById(R.id.lockedhouse_toolbar);
        toolbar.setNavigationOnClickListener(new HouseCloseClickListener(LockedHouse.this));
        proofNumber = findViewById(R.id.locked_proof_number);
        startDate = findViewById(R.id.startdate_pick);
        endDate = findViewById(R.id.enddate_pick);
        // Stays null until this line. onConnectionChanged and submitLockedHouse call through it,
        // so they depend on onCreate having reached here.
        context = LockedHouse.this;


        startDate.setOnClickListener(new FormDatePickerClickListener(LockedHouse.this));
        endDate.setOnClickListener(new SecondFormDatePickerListener(LockedHouse.this));

        Spinner proofType = (Spinner) findViewById(R.id.proof_spiner);
        proofType.setOnItemSelectedListener(new IdentityTypeSelectedListener(LockedHouse.this));

        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, proofTypes);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        proofType.setAdapter(aa);

        Spinner addressType = (Spinner) findViewById(R.id.address_spinner);
        // This listener also gets the spinner itself, unlike the other selection listeners, which
        // get only the activity.
        addressType.setOnItemSelectedListener(new LocationSourceSelectedListener(LockedHouse.this, addressType));
        ArrayAdapter<String> aa3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, addressTypes);
        aa3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        addressType.setAdapter(aa3);

        ArrayAdapter police = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, policeStations);
        police.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner policeStation = (Spinner) findViewById(R.id.policestation_spinner);
        policeStation.setAdapter(police);
        policeStation.setOnItemSelectedListener(new PoliceStationSelectedListener(LockedHouse.this));

        addressSaveButton.setOnClickListener(new SubmitClickListener(LockedHouse.this));


        // The monitor is set up first and then fetched as a shared instance. The registration made
        // here is undone in onDestroy.
        ConnectivityMonitor.init(context);
        connectivityMonitor = ConnectivityMonitor.get();
        connectivityMonitor.register(this);
    }

    /**
     * Built when the activity is constructed, before onCreate. The same final instance must be
     * passed to removeUpdates for the registrations to be cancelled.
     */
    public final LocationListener locationListener = new LocationUpdateListener(this);

    @Override
    public void onNetworkStateChanged(boolean connected) {
        // Each disconnect makes a new indefinite snackbar and keeps it in the field. A later
        // reconnect dismisses whichever one the field holds, and is a no-op if none was ever
        // shown.
        if (!connected) {
            snackbar = Snackbar
                    .make(findViewById(android.R.id.content), getResources().getString(R.string.internet), BaseTransientBottomBar.LENGTH_INDEFINITE);
            snackbar.show();

        } else if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code requestLocationPermission uses. An empty grantResults array, as when the
        // request is interrupted, is ignored.
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                // If isProviderEnabled throws, gps_enabled stays false and the flow falls through
                // to the enable-location dialog.
                try {
                    gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception ex) {
                }

                if (gps_enabled) {
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // With a minimum time and distance of 0, the listener gets every fix the GPS
                    // provider produces.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);

                    // Example: if an earlier fix already set latitude "9.92", the last known
                    // position is not read, even when longitude is still empty.
                    if ((latitude.equals("") && longitude.equals(""))) {
                        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            longitude = String.valueOf(location.getLongitude());
                            latitude = String.valueOf(location.getLatitude());
                        } else {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                        }
                    }

                } else {


                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle(getResources().getString(R.string.LocationisNotEnable));
                    alertDialog.setMessage(getResources().getString(R.string.Wanttoenable));
                    alertDialog.setPositiveButton(getResources().getString(R.string.Yes), new LocationSettingsListener2(LockedHouse.this));
                    alertDialog.setNegativeButton(getResources().getString(R.string.No), null);
                    alertDialog.show();
                }

                // This message and the save button appear after a grant whether or not GPS was on,
                // so the form can still be submitted with the dialog dismissed.
                Snackbar.make(rootView, "Permission Granted, Now you can access location data.", Snackbar.LENGTH_LONG).show();
                addressSaveButton.setVisibility(View.VISIBLE);
            } else {
                Snackbar.make(rootView, "Permission Denied, You cannot access location data.", Snackbar.LENGTH_LONG).show();
                // shouldShowRequestPermissionRationale exists only from API 23. On older devices a
                // denial shows just the snackbar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        LocationPermissionClickListener2 okListener = new LocationPermissionClickListener2(LockedHouse.this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(LockedHouse.this);
                        builder.setMessage("You need to allow access to call SOS");
                        builder.setPositiveButton("OK", okListener);
                        DismissDialogListener cancelListener = new DismissDialogListener(LockedHouse.this);
                        builder.setNegativeButton("Cancel", cancelListener);
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            }
        }
    }


    /**
     * Sends the form as JSON. Only the two matching address types add address fields, so a
     * placeholder or empty addressType sends just the common keys.
     */
    @SuppressLint("MissingPermission")
    public void submitLockedHouse() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", 3);
            jsonObject.put("registerid", AppPrefs.getRegisterId(context));
            jsonObject.put("start_date", startDate.getText().toString());
            jsonObject.put("end_date", endDate.getText().toString());
            jsonObject.put("identification_type", identificationType);
            jsonObject.put("identification_details", proofNumber.getText().toString());
            jsonObject.put("police_station", policeStation);

            // Written before the branch so the key is present even when neither branch runs. The
            // branches re-put the same value.
            jsonObject.put("address_type", addressType);
            // Comparison is by localized text, so a value captured under another locale matches
            // neither branch.
            if (addressType.equals(getResources().getString(R.string.MyLocation))) {
                jsonObject.put("address_type", addressType);
                jsonObject.put("town_name", townName.getText().toString());
                jsonObject.put("door_number", doorNumber.getText().toString());
                jsonObject.put("landmark", landmark.getText().toString());
                jsonObject.put("address", typeAddress.getText().toString());
                jsonObject.put("address_details", "");
            } else if (addressType.equals(getResources().getString(R.string.CurrentLocation))) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                try {
                    gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                } catch (Exception ex) {
                }
                // The request does not wait for a fix. Coordinates are whatever the fields hold
                // right now, filled by an earlier listener update or by the last known position
                // read just below.
                if (gps_enabled) {
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);

                    if ((latitude.equals("") && longitude.equals(""))) {
                        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            longitude = String.valueOf(location.getLongitude());
                            latitude = String.valueOf(location.getLatitude());
                        } else {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                        }
                    }

                } else {
                    // Turning GPS on from this dialog doesn't hold back the submission; the
                    // request below is still queued with the current coordinates.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle(getResources().getString(R.string.LocationisNotEnable));
                    alertDialog.setMessage(getResources().getString(R.string.Wanttoenable));
                    alertDialog.setPositiveButton(getResources().getString(R.string.Yes), new LockedHouseLocationSettingsListener(LockedHouse.this));
                    alertDialog.setNegativeButton(getResources().getString(R.string.No), null);
                    alertDialog.show();
                }
                // Example: latitude "9.92" and longitude "78.12" end the link with "9.92,78.12".
                // With no fix yet, the link ends with just ",".
                jsonObject.put("address_details", "http://www.google.com/maps/place/" + latitude + "," + longitude);
                jsonObject.put("address_type", addressType);
                jsonObject.put("town_name", "");
                jsonObject.put("door_number", "");
                jsonObject.put("landmark", "");
                jsonObject.put("address", "");

            }
            // The POST's response and error go to listeners holding this activity, so any user
            // feedback on the result happens there.
            LocationTokenRequest jsonObjectRequest = new LocationTokenRequest(LockedHouse.this, Request.Method.POST, "https://api.police-portal.example/policeportal/lhms", jsonObject, new LocationResponseListener(LockedHouse.this), new LocationErrorListener(LockedHouse.this));

            VolleyHelper.getInstance(LockedHouse.this).getRequestQueue().add(jsonObjectRequest);

        } catch (JSONException f) {
            f.printStackTrace();
        }

    }

    /**
     * Inflates a custom dialog layout and fills title and message. The cancel button is hidden,
     * and OK closes the dialog through a listener holding the created AlertDialog. The parent is
     * passed only so layout parameters resolve; attachToRoot is false.
     */
    public void showDialog(ViewGroup parent, Context context, String title, String msg) {

        View view = LayoutInflater.from(context).inflate(R.layout.my_dialog, parent, false);
        TextView textMessage = (TextView) view.findViewById(R.id.message);
        TextView textTitle = (TextView) view.findViewById(R.id.title);
        textMessage.setText(msg);
        textTitle.setText(title);
        Button btnOk = (Button) view.findViewById(R.id.bt_ok);
        Button btnCancel = (Button) view.findViewById(R.id.bt_cancel);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setView(view);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        btnCancel.setVisibility(View.GONE);
        btnOk.setOnClickListener(new DialogDismissClickListener(LockedHouse.this, alertDialog));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        String lang = AppPrefs.getLanguage(newBase);
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, lang));
    }


    @Override
    public void onConnectionChanged(boolean connected) {
        AppPrefs.setConnected(context, connected);
    }

    /**
     * Opens a fixed web address with an ACTION_VIEW intent, leaving the choice of handler to the
     * system.
     */
    public void openWebtoall(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://www.web-vendor.example"));
        startActivity(browserIntent);
    }

    /**
     * Checks fine location only. Coarse-only access counts as not granted.
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result comes back to onRequestPermissionsResult under code 100.
     */
    public final void requestLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                100);
    }

    /** While the form shows, the connectivity job's changes come here. */
    @Override
    public void onResume() {
        super.onResume();
        ExampleJobService.listener = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the static reference while paused keeps the job from calling into a paused
        // activity and from holding it in memory afterward.
        ExampleJobService.listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it the monitor would keep notifying a
        // destroyed activity.
        connectivityMonitor.unregister(this);
        // Null when no permission result or GPS-branch submission ever set it, in which case no
        // updates were registered.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    // Static getters and setters
    public static int getProofTypeIndex(LockedHouse activity) {
        // Static accessors let listener objects read and write form state from outside the
        // instance's own methods.
        return activity.proofTypeIndex;
    }

    public static int setProofTypeIndex(LockedHouse activity, int proofTypeIndex) {
        // Setters return the value just assigned, so a caller can store and use it in one
        // expression.
        return activity.proofTypeIndex = proofTypeIndex;
    }

    public static int getAddressTypeIndex(LockedHouse activity) {
        return activity.addressTypeIndex;
    }

    public static int setAddressTypeIndex(LockedHouse activity, int addressTypeIndex) {
        return activity.addressTypeIndex = addressTypeIndex;
    }

    public static int getPoliceStationIndex(LockedHouse activity) {
        return activity.policeStationIndex;
    }

    public static int setPoliceStationIndex(LockedHouse activity, int policeStationIndex) {
        return activity.policeStationIndex = policeStationIndex;
    }

    public static LocationListener getLocationListener(LockedHouse activity) {
        // Returns the same final listener instance, so updates registered through it are removed
        // by onDestroy.
        return activity.locationListener;
    }

    public static void requestLocationAccess(LockedHouse activity) {
        // Only starts the request. The outcome arrives asynchronously in
        // onRequestPermissionsResult.
        activity.requestLocationPermission();
    }
}
