/*
 * Collects a quarantine registration form (address, start and end dates, date of birth, family
 * size, gender) and posts it as JSON through a Volley queue. The address is filled by reverse
 * geocoding a GPS fix, which comes from the last known location, from this activity's own location
 * listener, or from the tracker callback in onLocationUpdate. Coordinates are shared through the
 * static fields in SharedHelpers, which persist across screens and also feed the map link in the
 * request. Location work needs all five runtime permissions: when any is missing they are
 * requested with code 200, and onRequestPermissionsResult restarts requestLocation once all are
 * granted. Click and touch listeners wired in onCreate call back into the picker and submit
 * methods here.
 */
package com.selvibex.maduraikavalan.feature;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import b.t.SharedHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.FormUtils;
import app.core.VolleyHelper;

import app.feature.listener.QuarantineLocationDialogListener;
import app.feature.listener.LocationDeniedListener;
import app.feature.listener.QuarantineDismissListener;
import app.feature.listener.CancelButtonListener;
import app.feature.listener.QuarantineItemSelectListener;
import app.feature.listener.QuarantinePickerListener;
import app.feature.listener.NoOpQuarantineDialogListener;
import app.feature.listener.QuarantineLocationListener;
import app.feature.listener.QuarantineResponseListener;
import app.feature.listener.QuarantineErrorListener;
import app.feature.listener.QuarantineTokenRequest;
import app.feature.listener.QuarantineLocationUpdater;
import app.feature.listener.QuarantineRetryClickListener;
import app.feature.listener.QuarantineSubmitClickListener;
import app.feature.listener.AddressAutoFillTouchListener;
import app.feature.listener.QuarantineSecondaryClickListener;
import app.feature.listener.QuarantineTertiaryClickListener;
import app.feature.listener.QuarantineSearchClickListener;
import app.feature.listener.QuarantineValidateClickListener;
import app.feature.listener.DatePickerListener;
import app.feature.listener.LocationTracker;
import app.feature.listener.MapLocationCallback;
import app.feature.listener.QuarantineDateSetListener;
import app.feature.listener.DatePickerListener2;
import app.common.core.feature.PermissionRationaleListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MapLocationCallback so the tracker created in onCreate can deliver fixes to
 * onLocationUpdate and report a disabled provider to onLocationDisabled.
 */
public class QuarantineActivity extends AppCompatActivity implements MapLocationCallback {
    /**
     * Filled with today's year, zero-based month and day each time showDatePicker or
     * showPastDatePicker opens.
     */
    public int pickerYear;
    public int pickerMonth;
    public int pickerDay;
    /**
     * Stays empty until requestLocation reads a last known fix; while both strings are empty,
     * requestLocation tries getLastKnownLocation again.
     */
    public String longitude = "";
    public String latitude = "";
    public Context context;
    public TextView nameText;
    public TextView emailText;
    public TextInputEditText addressInput;
    public TextInputEditText startDateInput;
    public TextInputEditText endDateInput;
    public TextInputEditText dobInput;
    public TextInputEditText familyMembersInput;
    public TextInputEditText genderInput;
    /**
     * Sent unchanged as the age field by submitRegistration, so it is empty unless something
     * assigns it first.
     */
    public String age = "";

    public FormUtils registrationHelper;
    public AlertDialog alertDialog;
    public LocationManager locationManager;
    public ViewGroup rootView;
    public LinearLayout saveLayout;
    public LocationTracker locationTracker;
    public SharedPreferences prefs;
    public ProgressDialog loadingDialog;

    /**
     * Start values for the end date dialog, parsed from the field's text or taken from today; the
     * month is zero-based as Calendar expects.
     */
    public int selectedDay = 0;
    public int selectedMonth = 0;
    public int selectedYear =0;

    /**
     * Registered for GPS updates in requestLocation and removed in onDestroy, separate from the
     * tracker's listener.
     */
    public final LocationListener locationListener = new QuarantineLocationListener(this);

    /**
     * fromBtn set to "btn" shows the loading dialog; any other value, such as "normal" from
     * onCreate and the permission callback, runs silently.
     */
    public void requestLocation(String fromBtn) {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int locationFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int locationCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // All five must be granted together; a single denial sends control to the permission
        // request instead.
        boolean isGranted = cameraPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED
                && readPermission == PackageManager.PERMISSION_GRANTED
                && locationFine == PackageManager.PERMISSION_GRANTED
                && locationCoarse == PackageManager.PERMISSION_GRANTED;
        if (isGranted) {

            boolean isGPSEnable = false;
            String locationProviderTypes = LocationManager.GPS_PROVIDER;

            if (fromBtn.equalsIgnoreCase("btn")) {
                registrationHelper.showLoadingDialog(rootView, context, alertDialog);
            }
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Updates are requested before the provider check, so a listener is registered even
            // when GPS turns out to be off.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            try {
                // Any exception from the check leaves isGPSEnable false, which leads to the
                // enable-location prompt.
                isGPSEnable = locationManager.isProviderEnabled(locationProviderTypes);
            } catch (Exception ex) {
            }
            if (isGPSEnable) {

                Log.e("Lat and Lan ", "--->" + latitude + "-----" + longitude);
                // Only fetches a fix while nothing has been stored yet; after the first success
                // the strings keep their values and this block is skipped.
                if (latitude.equals("") && longitude.equals("")) {
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                        // Returning here skips dismissDialog below, so with no cached fix the
                        // method ends with updates pending on locationListener.
                        return;
                    } else {
                        longitude = String.valueOf(location.getLongitude());
                        latitude = String.valueOf(location.getLatitude());

                        // Zero is treated as no reading, so a zero coordinate never overwrites the
                        // shared value from an earlier fix.
                        if (location.getLatitude() != 0) {
                            SharedHelpers.latitude = location.getLatitude();
                        }

                        if (location.getLongitude() != 0) {
                            SharedHelpers.longitude = location.getLongitude();
                        }
                        addressInput.setText(reverseGeocode(location.getLatitude(), location.getLongitude()));

                    }
                }
                // Closes the dialog that showLoadingDialog opened for a "btn" call, once the
                // address step is done or was not needed.
                registrationHelper.dismissDialog();
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                String alertMsg = getResources().getString(R.string.LocationisNotEnable);
                alertDialogBuilder.setTitle(alertMsg);
                String alertCont = getResources().getString(R.string.Wanttoenable);
                alertDialogBuilder.setMessage(alertCont);

                DialogInterface.OnClickListener OnClickListener = new QuarantineLocationDialogListener(this);
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.Yes), OnClickListener);
                // The negative and cancel handlers receive fromBtn, so they can tell a
                // button-driven request from the automatic one.
                DialogInterface.OnClickListener OnClickListener1 = new LocationDeniedListener(this, fromBtn);
                alertDialogBuilder.setNegativeButton(getResources().getString(R.string.No), OnClickListener1);
                DialogInterface.OnCancelListener OnCancelListener = new CancelButtonListener(this, fromBtn);
                alertDialogBuilder.setOnCancelListener(OnCancelListener);
                alertDialogBuilder.show();
            }

        } else {
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            // Code 200 is the value onRequestPermissionsResult matches on; the array asks again
            // for all five, including those already granted.
            ActivityCompat.requestPermissions(this, permissions, 200);
        }

    }

    /**
     * The picker allows 1 to 25; QuarantinePickerListener receives both the picker and the target
     * field, so the chosen value is read when OK is pressed.
     */
    public void showFamilyMembersPicker(final EditText fromEditText) {
        final NumberPicker numberPicker = new NumberPicker(context);

        numberPicker.setMaxValue(25);
        numberPicker.setMinValue(1);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Family Members");
        String alertCont = "";
        alertDialogBuilder.setMessage(alertCont);

        DialogInterface.OnClickListener OnClickListener = new QuarantinePickerListener(this, fromEditText, numberPicker);
        alertDialogBuilder.setPositiveButton("OK", OnClickListener);

        DialogInterface.OnClickListener OnClickListener1 = new NoOpQuarantineDialogListener(this);
        alertDialogBuilder.setNegativeButton("CANCEL", OnClickListener1);

        alertDialogBuilder.setView(numberPicker);

        alertDialogBuilder.create();
        alertDialogBuilder.show();
    }

    /**
     * The field is set to the first item, "Male", as soon as the dialog opens, matching the
     * preselected index 0, so closing with Ok without tapping still leaves a value.
     */
    public final void showGenderPicker(final EditText fromEditText) {
        final String[] items = {"Male", "Female", "Others"};

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String alertMsg = "Gender";
        alertDialogBuilder.setTitle(alertMsg);

        DialogInterface.OnClickListener OnClickListener = new QuarantineItemSelectListener(this, items);

        int itemSelected = 0;
        alertDialogBuilder.setSingleChoiceItems(items, itemSelected, OnClickListener);

        // A null listener means Ok only closes the dialog; the selection itself goes to
        // QuarantineItemSelectListener, which holds the item array.
        alertDialogBuilder.setPositiveButton("Ok", null);

        AlertDialog alert = alertDialogBuilder.create();
        // Touches outside do not close the dialog, so it ends through Ok or the back button.
        alert.setCanceledOnTouchOutside(false);
        genderInput.setText(items[0]);
        alert.show();
    }

    /**
     * Static wrappers that only delegate to calculateAge and showGenderPicker on the given
     * activity.
     */
    public static String calculateAgeFor(QuarantineActivity quarantineActivity, int y, int m, int d) {
        return quarantineActivity.calculateAge(y, m, d);
    }

    public static void openGenderPicker(QuarantineActivity quarantineActivity, EditText genderInput) {
        quarantineActivity.showGenderPicker(genderInput);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quarantine);

        context = this;

        locationTracker = new LocationTracker(this);
        registrationHelper = new FormUtils();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        loadingDialog.setCancelable(false);

        // Opens the private "quaidMemory" preference file, kept in prefs for later use.
        prefs = context.getSharedPreferences("quaidMemory", Context.MODE_PRIVATE);
        prefs.edit();

        saveLayout = findViewById(R.id.saveLay);
        addressInput = findViewById(R.id.addressText);
        startDateInput = findViewById(R.id.startDate);
        TextInputLayout startDateInputLay = findViewById(R.id.startDateLay);
        dobInput = findViewById(R.id.dob);
        TextInputLayout dobInputLay = findViewById(R.id.dobLay);
        familyMembersInput = findViewById(R.id.noFamily);
        genderInput = findViewById(R.id.gender);
        endDateInput = findViewById(R.id.endDate);

        nameText = findViewById(R.id.name);
        emailText = findViewById(R.id.mailid);
        ImageView img = findViewById(R.id.imageView);

        nameText.setText(AppPrefs.getUserName((context)));
        // The email comes from the default shared preferences under "user_email", empty when never
        // saved.
        emailText.setText(PreferenceManager.getDefaultSharedPreferences(context).getString("user_email", ""));

        // Both date fields start with their label as text; showEndDatePicker compares the end date
        // text with this label to know no date was chosen yet.
        startDateInput.setText(getResources().getString(R.string.start_date));
        startDateInput.setHint(getResources().getString(R.string.start_date));
        dobInput.setHint(getResources().getString(R.string.dob));
        dobInput.setHint(getResources().getString(R.string.dob));
        genderInput.setHint(getResources().getString(R.string.gender));
        genderInput.setHint(getResources().getString(R.string.gender));
        familyMembersInput.setHint(getResources().getString(R.string.no_family));
        familyMembersInput.setHint(getResources().getString(R.string.no_family));
        endDateInput.setText(getResources().getString(R.string.end_date));
        endDateInput.setHint(getResources().getString(R.string.end_date));

        // A fix kept in SharedHelpers from an earlier screen prefills the address before a fresh
        // location request starts; zero in either coordinate counts as no fix.
        if (SharedHelpers.longitude != 0 && SharedHelpers.latitude != 0)
            addressInput.setText(reverseGeocode(SharedHelpers.latitude, SharedHelpers.longitude));
        // Runs without the loading dialog; if permissions are missing this triggers the request
        // dialog right away.
        requestLocation("normal");

        startDateInput.setOnClickListener(new QuarantineRetryClickListener(this));
        endDateInput.setOnClickListener(new QuarantineSubmitClickListener(this));
        addressInput.setOnTouchListener(new AddressAutoFillTouchListener(this));
        dobInput.setOnClickListener(new QuarantineSecondaryClickListener(this));
        familyMembersInput.setOnClickListener(new QuarantineTertiaryClickListener(this));
        genderInput.setOnClickListener(new QuarantineSearchClickListener(this));
        saveLayout.setOnClickListener(new QuarantineValidateClickListener(this));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // An empty result array, which the platform delivers when the request is
                // interrupted, is ignored.
                if (grantResults.length > 0) {
                    boolean isGranted = true;
                    // Every entry must be granted; one denial is enough to skip the location
                    // retry.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            isGranted = false;
                        }
                    }
                    if (isGranted) {
                        String fromBtn = "normal";
                        requestLocation(fromBtn);
                    } else {
                        // shouldShowRequestPermissionRationale exists from API 23, and it is true
                        // only when the user denied without choosing never ask again, so the
                        // explanation dialog appears only in that case.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                DialogInterface.OnClickListener OnClickListener = new PermissionRationaleListener(this);
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                                String alertCont = "You need to allow address";
                                alertDialogBuilder.setMessage(alertCont);
                                alertDialogBuilder.setPositiveButton("OK", OnClickListener);
                                DialogInterface.OnClickListener OnClickListener1 = new QuarantineDismissListener(this);
                                alertDialogBuilder.setNegativeButton("Cancel", OnClickListener1);

                                AlertDialog alert = alertDialogBuilder.create();
                                alert.show();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // locationRequested guards against registering the tracker twice when the activity resumes
        // repeatedly.
        if (!locationTracker.locationRequested)
            locationTracker.startGpsUpdates();
        super.onResume();
    }

    @Override
    public void onStop() {
        // Removing updates and clearing the flag here lets the next onResume start them again.
        if (locationTracker.locationRequested) {
            locationTracker.locationManager.removeUpdates(locationTracker.locationListener);
            locationTracker.locationRequested = false;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationManager is assigned only when requestLocation runs with permissions granted, so
        // it may still be null here.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    public void submitRegistration() {
        try {
            // The map link uses the shared SharedHelpers coordinates, not the latitude and
            // longitude strings of this activity, so it can reflect a later fix from the tracker.
            String mapPath = "http://www.google.com/maps/place/" + SharedHelpers.latitude + "," + SharedHelpers.longitude;
            JSONObject requestParams = new JSONObject();
            requestParams.put("uid", "3");
            // The register id comes from AppPrefs; every form field is trimmed, while the date
            // fields may still hold their label text if no date was picked.
            requestParams.put("registerid", AppPrefs.getRegisterId(context));
            requestParams.put("family_members", familyMembersInput.getText().toString().trim());
            requestParams.put("start_date", startDateInput.getText().toString().trim());
            requestParams.put("end_date", endDateInput.getText().toString().trim());
            requestParams.put("dob", dobInput.getText().toString().trim());
            requestParams.put("age", age);
            requestParams.put("gender", genderInput.getText().toString().trim());
            requestParams.put("address_details", mapPath);
            requestParams.put("address", addressInput.getText().toString().trim());
            Log.e("params", "-->" + requestParams);
            Request jsonObjectRequest = new QuarantineTokenRequest(this, Request.Method.POST, ApiUrls.quarantineUrl, requestParams,
                    new QuarantineResponseListener(this),
                    new QuarantineErrorListener(this));
            // DefaultRetryPolicy takes an initial timeout in milliseconds, a retry count and a
            // backoff multiplier: here zero, one and 1.0.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            VolleyHelper.getInstance(context).getRequestQueue().add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            // Only a JSON build failure is handled here; network results go to the response and
            // error listeners given to the request.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onLocationUpdate(double longitude, double latitude) {
        // As in requestLocation, zero means no reading, so each coordinate is stored only when
        // non-zero.
        if (latitude != 0) {
            SharedHelpers.latitude = latitude;
        }

        if (longitude != 0) {
            SharedHelpers.longitude = longitude;
        }

        // The address refresh is posted to the UI thread only when the loading dialog was open,
        // that is when the user was waiting; other updates just refresh the shared coordinates.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            runOnUiThread(new QuarantineLocationUpdater(this));
        }
    }

    @Override
    public void onLocationDisabled() {

    }

    /**
     * Takes a zero-based month as Calendar does; the age is the difference in years, minus one
     * when today's day of year is earlier than the birthday's.
     */
    public final String calculateAge(int y, int m, int d) {

        Calendar calBday = Calendar.getInstance();
        Calendar calToday = Calendar.getInstance();

        calBday.set(y, m, d);

        int age = calToday.get(Calendar.YEAR) - calBday.get(Calendar.YEAR);

        // Example: born in year Y on day of year 150, today is year Y+30 on day 100, so 30 becomes
        // 29.
        if (calToday.get(Calendar.DAY_OF_YEAR) < calBday.get(Calendar.DAY_OF_YEAR))
            age--;
        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();

        return ageS;
    }

    /**
     * Opens on today's date with no limits and reports the choice to DatePickerListener with the
     * target field.
     */
    public void showDatePicker(final EditText fromEditText) {

        final Calendar mcurrentDate = Calendar.getInstance();
        pickerYear = mcurrentDate.get(Calendar.YEAR);
        pickerMonth = mcurrentDate.get(Calendar.MONTH);
        pickerDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerListener(this, fromEditText), pickerYear, pickerMonth, pickerDay);
        dpd.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The context handed to super is the one returned by SharedHelpers.localizedContext for the saved language. The swap
        // has to happen before the super call, since the base context is attached only once.
        newBase = SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase));
        super.attachBaseContext(newBase);
    }

    /**
     * Yields the first address line of the first result, or an empty string when the geocoder
     * finds nothing or throws IOException.
     */
    public String reverseGeocode(double lattitude, double longitude) {
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        String strAddress = "";
        try {
            // Asks for one result at most; the geocoder may block while it looks up the address.
            addresses = gcd.getFromLocation(lattitude, longitude, 1);
            // The geocoder may find no address for the given position
            if (addresses != null && !addresses.isEmpty()) {
                strAddress = addresses.get(0).getAddressLine(0);
                String strAddress1 = addresses.get(0).getLocality();
                String strAddress2 = addresses.get(0).getAdminArea();
                String strAddress3 = addresses.get(0).getCountryName();
                String strAddress4 = addresses.get(0).getPostalCode();
                String strAddress5 = addresses.get(0).getFeatureName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return strAddress;
    }

    /**
     * Like showDatePicker, but the result goes to DatePickerListener2 and future dates cannot be
     * chosen.
     */
    public void showPastDatePicker(final EditText fromEditText) {
        // Process to get Current Date
        final Calendar mcurrentDate = Calendar.getInstance();
        pickerYear = mcurrentDate.get(Calendar.YEAR);
        pickerMonth = mcurrentDate.get(Calendar.MONTH);
        pickerDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        long now = mcurrentDate.getTimeInMillis();
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerListener2(this, fromEditText), pickerYear, pickerMonth, pickerDay);
        // The upper limit is one second before the current time.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        dpd.show();
    }

    /**
     * Reopens on the date already in the field, or on today while the field still shows its label.
     */
    public void showEndDatePicker(final EditText fromEditText) {
        int res;
        res = R.string.end_date;
        String fromEdt = fromEditText.getText().toString();
        // The field still shows the placeholder text instead of a date
        boolean isDefault = getResources().getString(res).equals(fromEdt);
        if (!isDefault) {
            String str = fromEditText.getText().toString();
            // Expects day-month-year separated by hyphens: text with parts 07, 04 and a year gives
            // selectedDay 7 and selectedMonth 3, since DatePickerDialog months are zero-based.
            String[] separated = str.split("-");
            selectedDay = Integer.valueOf(separated[0]);
            selectedMonth = Integer.valueOf(separated[1]) - 1;
            selectedYear = Integer.valueOf(separated[2]);

        } else {
            final Calendar mcurrentDate = Calendar.getInstance();
            selectedYear = mcurrentDate.get(Calendar.YEAR);
            selectedMonth = mcurrentDate.get(Calendar.MONTH);
            selectedDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        }

        // QuarantineDateSetListener gets the field, so the chosen date is written back where this
        // method read it.
        DatePickerDialog.OnDateSetListener OnDateSetListener = new QuarantineDateSetListener(this, fromEditText);
        DatePickerDialog dpd = new DatePickerDialog(this, OnDateSetListener, selectedYear, selectedMonth, selectedDay);
        dpd.show();

    }

}
