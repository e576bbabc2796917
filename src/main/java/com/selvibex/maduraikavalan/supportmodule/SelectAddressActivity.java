/*
 * Runs the address-selection screen. onCreate builds two full-screen picker dialogs whose adapters
 * read the activity's thalukList2 and areaItems lists directly, attaches the click and touch
 * listeners, and requests the thaluk list over Volley. Each onResume calls updateLocation. That
 * method asks once for fine-location permission, and onRequestPermissionsResult picks up the
 * answer under request code 300. Both paths write nonzero GPS coordinates into SharedHelpers,
 * which saveAddress later turns into the map link it posts. onPause dismisses the progress dialog
 * and unregisters locationListener, so the same listener instance must be used for every
 * registration.
 */
package com.selvibex.maduraikavalan.supportmodule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import app.core.VolleyHelper;
import app.support.AddressErrorListener;
import app.support.AddressUpdateListener;
import app.support.AddressUpdateRequest;
import app.support.LocationRequiredDialogListener;
import app.support.LocationSettingsClickListener;
import app.support.LocationSettingsDialogListener;
import app.support.LocationUpdateListener;
import app.support.SearchCategory;
import app.support.SelectAddressAreaClickListener;
import app.support.SelectAddressAreaItemClickListener;
import app.support.SelectAddressCancelListener;
import app.support.SelectAddressErrorListener;
import app.support.SelectAddressSubmitClickListener;
import app.support.SelectAddressThalukaItemClickListener;
import app.support.SelectAddressTokenRequest;
import app.support.SelectAddressTouchListener;
import app.support.ThalukaDialogClickListener;
import app.support.ThalukaListResponseListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick a thaluk and an area from lists loaded from the server and captures a GPS
 * fix. saveAddress posts the choice along with a map link built from SharedHelpers.latitude and SharedHelpers.longitude.
 */
public class SelectAddressActivity extends AppCompatActivity {


    /**
     * Set to the activity itself in onCreate; the permission handler and the settings prompt use
     * it to build the alert dialog.
     */
    public Context context;
    public ImageView imageView;
    public TextInputEditText addressText;
    public RelativeLayout nextLayout;
    public LinearLayout addressLayout;
    public LocationManager locationManager;
    public ProgressDialog progressDialog;
    /**
     * Both stay empty until updateLocation reads a cached fix and they are always set together;
     * once filled, later updateLocation calls skip the fix lookup and geocoding and only hide the
     * progress dialog.
     */
    public String longitude = "", latitude = "";
    public TextInputEditText thalukField, areaField;
    public Dialog thalukDialog, areaDialog;
    public ListView thalukList, areaList;
    /**
     * The adapters are given these same list objects, not copies, so code that fills them and then
     * calls notifyDataSetChanged refreshes the open picker dialogs.
     */
    public ArrayList<SearchCategory> thalukList2 = new ArrayList<>();
    public ArrayList<SearchCategory.CategoryItem> areaItems = new ArrayList<>();
    public TextView thalukTitle, areaTitle;
    public ThalukAdapter thalukAdapter;
    public AreaAdapter areaAdapter;
    public String thalukId = "", areaId = "";
    /**
     * Limits updateLocation to one permission prompt per activity instance; after a denial, later
     * onResume calls leave location alone.
     */
    private boolean permissionRequested = false;

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 300 is the request code passed in updateLocation; other codes, an empty result array or
        // a denial fall through and do nothing.
        if (requestCode == 300) {
            if ((grantResults.length > 0) &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission granted, proceed with GPS retrieval.
                locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                boolean gpsStatus = false;
                // Any exception from isProviderEnabled is treated as GPS being off, which leads to
                // the enable-location prompt below.
                try {
                    gpsStatus = locationManager
                            .isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception exception) {
                    gpsStatus = false;
                }
                if (gpsStatus) {
                    locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    // Registers for GPS fixes with a 500 ms minimum interval and 0 m minimum
                    // distance before the cached fix is read, so locationListener keeps getting
                    // fixes whether or not a cached one exists.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0,
                            locationListener);


                    Location location = locationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {


                        // A zero coordinate is treated as "no value", so SharedHelpers.latitude and SharedHelpers.longitude keep
                        // whatever they held before.
                        if (location.getLatitude() != 0) {
                            SharedHelpers.latitude = location.getLatitude();
                        }
                        if (location.getLongitude() != 0) {
                            SharedHelpers.longitude = location.getLongitude();
                        }
                        // The progress dialog is hidden only when a cached fix exists; on the
                        // other branch this method leaves it as it is.
                        hideProgress();
                    } else {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0,
                                locationListener);
                    }
                } else {
                    // GPS is off: Yes hands over to LocationSettingsDialogListener, and No passes
                    // a null listener, so it only closes the alert.
                    new AlertDialog.Builder(context)
                            .setTitle(getResources().getString(R.string.LocationisNotEnable))
                            .setMessage(getResources().getString(R.string.Wanttoenable))
                            .setPositiveButton(getResources().getString(R.string.Yes), new LocationSettingsDialogListener(SelectAddressActivity.this))
                            .setNegativeButton(getResources().getString(R.string.No), null)
                            .show();
                }


            }


        }
    }

    /**
     * The same instance is passed to every requestLocationUpdates call and to removeUpdates in
     * onPause; removal only matches the instance that was registered.
     */
    public final LocationListener locationListener = new LocationUpdateListener(this);

    /**
     * Builds a JSON body from the stored register id, the two arguments and a map link made from
     * the shared coordinates, then queues a POST to ApiUrls.updateAreaUrl. Example:
     * SharedHelpers.latitude 12.5 and longitude 80.25 give an address ending in /place/12.5,80.25.
     */
    public void saveAddress(String pendingThaluk2, String pendingArea2) {
        try {
            String address = "http://www.google.com/maps/place/" + String.valueOf(SharedHelpers.latitude)+","+String.valueOf(SharedHelpers.longitude);
            JSONObject params = new JSONObject();
            params.put("registerid", AppPrefs.getRegisterId(this));
            params.put("thalluka", pendingThaluk2);
            params.put("area", pendingArea2);
            params.put("address", address);
            String url = ApiUrls.updateAreaUrl;
            Request request = new AddressUpdateRequest(this, Request.Method.POST, url, params, new AddressUpdateListener(this), new AddressErrorListener(this));

            // Volley policy: 0 ms initial timeout, one retry, and a backoff multiplier of 1.0, so
            // the retry does not scale the timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            VolleyHelper.getInstance(this).getRequestQueue().add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        imageView = findViewById(R.id.image);
        nextLayout = findViewById(R.id.nextLay);
        addressText = findViewById(R.id.addressText);

        addressLayout = findViewById(R.id.addresLay);
        // Touches on the read-only address text are routed to SelectAddressTouchListener, which
        // receives the activity.
        addressText.setOnTouchListener(new SelectAddressTouchListener(this));
        // Both pickers are built once here and reused. Their ListViews and titles come from the
        // dialog layouts, not from the activity layout.
        thalukDialog = new Dialog(this);
        areaDialog = new Dialog(this);
        thalukField = findViewById(R.id.thalukFiled);
        areaField = findViewById(R.id.areaField);
        thalukField.setText(getResources().getString(R.string.select));
        areaField.setText(getResources().getString(R.string.select));


        thalukDialog.requestWindowFeature(1);
        thalukDialog.setContentView(R.layout.search_dialog);
        thalukDialog.getWindow().setLayout(-1, -1);
        thalukList = thalukDialog.findViewById(R.id.stateList);
        thalukTitle = thalukDialog.findViewById(R.id.dialogTitle);
        thalukTitle.setText(getResources().getString(R.string.sel_thaluka));

        areaDialog.requestWindowFeature(1);
        areaDialog.setContentView(R.layout.search_dialog_area);
        areaDialog.getWindow().setLayout(-1, -1);
        thalukList = thalukDialog.findViewById(R.id.stateList);
        // Both dialog layouts use the id stateList, so each lookup goes through its own dialog to
        // get the right ListView.
        areaList = areaDialog.findViewById(R.id.stateList);
        areaTitle = areaDialog.findViewById(R.id.dialogTitlearea);
        areaTitle.setText(getResources().getString(R.string.sel_area));

        // The lists are still empty at this point, so this first notifyDataSetChanged shows no
        // rows; rows appear only after something fills thalukList2 or areaItems and notifies
        // again.
        thalukAdapter = new ThalukAdapter(this);
        thalukAdapter.items = thalukList2;
        thalukAdapter.notifyDataSetChanged();
        thalukList.setAdapter(thalukAdapter);


        areaAdapter = new AreaAdapter(this);
        areaAdapter.items = areaItems;
        areaAdapter.notifyDataSetChanged();
        areaList.setAdapter(areaAdapter);

        // Each listener gets the activity, so it can reach the public fields, dialogs and adapters
        // set up above.
        thalukField.setOnClickListener(new ThalukaDialogClickListener(this));
        areaField.setOnClickListener(new SelectAddressAreaClickListener(this));
        thalukList.setOnItemClickListener(new SelectAddressThalukaItemClickListener(this));
        areaList.setOnItemClickListener(new SelectAddressAreaItemClickListener(this));
        nextLayout.setOnClickListener(new SelectAddressSubmitClickListener(this));
        imageView.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        // Turns the stored language code into the word used in the URL: ta gives tamil, and en or
        // any other code gives english. For example, ta builds ApiUrls.areaUrl followed by
        // /3/tamil.
        String lang = AppPrefs.getLanguage(this);
        String l = "english";
        if (lang.equals("ta")) {
            l = "tamil";
        } else if (lang.equals("en")) {
            l = "english";
        }
        String url = ApiUrls.areaUrl + "/" + 3 + "/" + l;
        Log.e("Url", "-->" + url);
        // The thaluk list response goes to ThalukaListResponseListener and failures go to
        // SelectAddressErrorListener, each holding this activity.
        Request request = new SelectAddressTokenRequest(this, Request.Method.GET, url, new JSONObject(), new ThalukaListResponseListener(this), new SelectAddressErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        VolleyHelper.getInstance(context).getRequestQueue().add(request);
    }


    /**
     * Runs on every onResume. With permission, it shows progress and registers for GPS fixes with
     * no minimum time or distance. If GPS is on and no fix is stored yet, it stores the cached fix
     * and geocodes it into addressText. Without permission, it asks once, using code 300.
     */
    public void updateLocation() {
        if (hasLocationPermission()) {
            showProgress();

            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Registration happens before the GPS-enabled check, so the listener stays registered
            // even when the settings prompt is shown; onPause removes it.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            boolean gpsStatus = false;
            try {
                gpsStatus = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception exception) {
                gpsStatus = false;
            }
            if (gpsStatus) {
                Log.e("Lat and Lan ", "--->" + latitude + "-----" + longitude);
                if (latitude.equals("") && longitude.equals("")) {

                    Location location = locationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        // The string fields are filled even when a coordinate is 0, unlike the
                        // SharedHelpers fields below, so a zero fix still counts as already
                        // located on the next call.
                        longitude = String.valueOf(location.getLongitude());
                        latitude = String.valueOf(location.getLatitude());
                        if (location.getLatitude() != 0) {
                            SharedHelpers.latitude = location.getLatitude();
                        }
                        if (location.getLongitude() != 0) {
                            SharedHelpers.longitude = location.getLongitude();
                        }

                        if (addressText != null) {
                            // getAddressFromLocation returns an empty string when geocoding fails
                            // or finds nothing, and that empty string replaces the field text.
                            addressText.setText(getAddressFromLocation(location.getLatitude(), location.getLongitude()));
                        }
                    } else {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                        // The early return skips hideProgress, so the progress dialog stays up on
                        // this path until something else dismisses it; onPause always does.
                        return;
                    }
                }

                hideProgress();
            } else {
                // Yes goes to LocationSettingsClickListener, No to LocationRequiredDialogListener,
                // and cancelling the alert goes to SelectAddressCancelListener. The progress
                // dialog shown at the top of this method is still showing here.
                new AlertDialog.Builder(context)
                        .setTitle(getResources().getString(R.string.LocationisNotEnable))
                        .setMessage(getResources().getString(R.string.Wanttoenable))
                        .setPositiveButton(getResources().getString(R.string.Yes), new LocationSettingsClickListener(SelectAddressActivity.this))
                        .setNegativeButton(getResources().getString(R.string.No), new LocationRequiredDialogListener(SelectAddressActivity.this))
                        .setOnCancelListener(new SelectAddressCancelListener(this))
                        .show();
            }
        } else {
            // permission not granted, request it once.
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 300);
            }
        }
    }

    /**
     * Reverse-geocodes in the default locale, asking for at most one result, and returns that
     * result's first address line. It returns an empty string when the list is null or empty or
     * getFromLocation throws IOException.
     */
    public String getAddressFromLocation(double lat, double lon) {
        String address = "";
        Geocoder geocoder = new Geocoder(this,
                Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);

            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);

                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the progress dialog from staying up after the activity leaves the
        // screen; the next onResume shows it again through updateLocation.
        hideProgress();
        if (locationManager != null) {
            // locationManager is assigned only on paths where permission is granted, so it is
            // still null if the user never granted it.
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLocation();
    }


    public void hideProgress() {
        // The isShowing checks let hideProgress and showProgress be called repeatedly without a
        // second show or dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Rows for the thaluk picker, one per SearchCategory, each showing that item's area field;
     * onCreate points items at thalukList2.
     */
    public class ThalukAdapter extends BaseAdapter {

        public ArrayList<SearchCategory> items = null;
        public Context context = null;

        public ThalukAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            // A null list counts as empty, so the ListView can be set up before any data is
            // assigned.
            return items == null ? 0 : items.size();
        }

        public Object getItem(int pos) {

            return items != null ? items.get(pos) : null;
        }

        public long getItemId(int pos) {

            // The position doubles as the row id, so ids follow list order and change when the
            // list is refilled.
            return pos;
        }

        public View getView(int pos, View view, ViewGroup group) {

            ThalukViewHolder holder = null;

            // A row is inflated only when the ListView has none to recycle; the holder kept in the
            // row's tag avoids repeating findViewById on reuse.
            if (view == null) {

                view = LayoutInflater.from(context).inflate(R.layout.layout_sate, null);
                holder = new ThalukViewHolder();

                holder.nameView = view.findViewById(R.id.name);

                view.setTag(holder);
            } else {
                holder = (ThalukViewHolder) view.getTag();
            }

            // Null entries are not bound.
            if (items.get(pos) != null) {

                holder.nameView.setText(items.get(pos).area);
            }
            return view;
        }

        class ThalukViewHolder {
            public TextView nameView = null;
        }
    }

    /**
     * Lists SearchCategory.CategoryItem entries, showing each item's name (the area's name).
     */
    public class AreaAdapter extends BaseAdapter {

        public ArrayList<SearchCategory.CategoryItem> items = null;
        public Context context = null;

        public AreaAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public Object getItem(int pos) {

            return items != null ? items.get(pos) : null;
        }

        public long getItemId(int pos) {

            return pos;
        }

        public View getView(int pos, View view, ViewGroup group) {

            AreaViewHolder holder = null;

            if (view == null) {

                // Uses the same row layout and name view as ThalukAdapter, but shows
                // CategoryItem.name instead.
                view = LayoutInflater.from(context).inflate(R.layout.layout_sate, null);
                holder = new AreaViewHolder();

                holder.nameView = view.findViewById(R.id.name);

                view.setTag(holder);
            } else {
                holder = (AreaViewHolder) view.getTag();
            }

            if (items.get(pos) != null) {

                holder.nameView.setText(items.get(pos).name);
            }
            return view;
        }

        class AreaViewHolder {
            public TextView nameView = null;
        }
    }
}
