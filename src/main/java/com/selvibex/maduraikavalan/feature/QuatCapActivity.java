/*
 * Runs the quarantine check-in: camera capture, a scaled preview, a GPS position and the upload.
 * onCreate builds the views and a progress dialog that can't be cancelled, then asks for a
 * position. The click and dialog listeners are given the activity, through which they can reach
 * startCamera, refreshLocation and UploadTask. A photo comes back in onActivityResult under
 * CAMERA_REQUEST at the path CameraHelper stored, is shrunk by decodeScaled and shown in
 * photoView. UploadTask encodes the bitmap on a worker thread and posts it with the position read
 * from SharedHelpers at send time.
 */
package com.selvibex.maduraikavalan.feature;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import b.t.SharedHelpers;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.selvibex.maduraikavalan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.CameraHelper;
import app.core.VolleyHelper;
import app.feature.listener.CameraPermissionDialogListener;
import app.feature.listener.DismissDialogListener;
import app.feature.listener.LocationPermissionDialogListener;
import app.feature.listener.LocationSettingsDialogListener;
import app.feature.listener.QuatCapEmptyClickListener;
import app.feature.listener.QuatCapErrorListener;
import app.feature.listener.QuatCapLocationListener;
import app.feature.listener.QuatCapNoOpClickListener;
import app.feature.listener.QuatCapRefreshClickListener;
import app.feature.listener.QuatCapRequest;
import app.feature.listener.QuatCapResponseListener;
import app.feature.listener.QuatCapSaveClickListener;

/**
 * The quarantine check-in, opened once the quarantine form is accepted (and from the menu while a
 * quarantine id is stored): the user takes a selfie where they are staying, and Save sends it with
 * the current position to the portal. The button reads "take selfie" until a photo is taken and
 * Save after.
 */
public class QuatCapActivity extends AppCompatActivity {

    /** Request code of the camera intent. */
    public static final int CAMERA_REQUEST = 100;
    /** Longest side, in pixels, of the photo that is shown and sent. */
    public static final int MAX_SIDE = 800;

    public Context activityContext;
    /**
     * Built once in onCreate; UploadTask is given it and closes it itself only when building the
     * request fails.
     */
    public ProgressDialog progressDialog;
    /** The last fix, as text; QuatCapLocationListener fills them (and O) on every fix. */
    public String longitude = "", latitude = "";
    /** Reads the capture label until a photo is taken, then R.string.Save. */
    public TextView selfieLabel;
    /** Shows the photo taken; holds a BitmapDrawable once there is one. */
    public ImageView photoView;
    public TextView locationText;
    public LocationManager locationManager;
    /**
     * One instance, so onDestroy removes the same listener that refreshLocation registered.
     */
    public final LocationListener locationListener = new QuatCapLocationListener(this);

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context in the saved language, so strings such as the capture label come
        // out in it.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quat_cap);
        activityContext = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.quarantine));
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancellable, so back can't close it; it stays open until a reply listener or the
        // JSON failure path dismisses it.
        progressDialog.setCancelable(false);

        photoView = findViewById(R.id.photo);
        selfieLabel = findViewById(R.id.selfieLabel);
        locationText = findViewById(R.id.locationText);
        ((TextView) findViewById(R.id.name)).setText(AppPrefs.getUserName(this));
        // Starts as the capture label; onActivityResult switches it to Save once a photo decodes.
        selfieLabel.setText(getResources().getString(R.string.take_selfie));

        findViewById(R.id.saveLay).setOnClickListener(new QuatCapSaveClickListener(this));
        findViewById(R.id.refreshLay).setOnClickListener(new QuatCapRefreshClickListener(this));
        // The photo and the position text only show; taps on them do nothing.
        photoView.setOnClickListener(new QuatCapEmptyClickListener(this));
        locationText.setOnClickListener(new QuatCapNoOpClickListener(this));

        // Asks for a position on opening, so one may be ready by the time Save is pressed.
        refreshLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the permission or GPS check stopped refreshLocation early, leaving nothing to
        // remove.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Takes the photo with the camera app into a file CameraHelper makes; without the camera
     * permission, first explains and asks for it.
     */
    public void startCamera() {
        // Without the permission the dialog explains first; a grant reaches
        // onRequestPermissionsResult, which calls this method again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.camera_permission))
                    .setPositiveButton(getResources().getString(R.string.Yes), new CameraPermissionDialogListener(this))
                    .setNegativeButton(getResources().getString(R.string.No), new DismissDialogListener(this))
                    .show();
            return;
        }
        // The request code is the one onActivityResult checks; it reads the photo from
        // CameraHelper.lastImagePath.
        new CameraHelper(this).launchCamera(CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled capture and a missing path; in each case the label
        // stays as it was.
        if (requestCode != CAMERA_REQUEST || resultCode != RESULT_OK || CameraHelper.lastImagePath == null) {
            return;
        }
        Bitmap photo = decodeScaled(CameraHelper.lastImagePath);
        // A photo that can't be read leaves the previous picture and label in place.
        if (photo != null) {
            photoView.setImageBitmap(photo);
            selfieLabel.setText(getResources().getString(R.string.Save));
        }
    }

    /** Reads the photo file at a size no side of which passes MAX_SIDE; null if it can't be read. */
    public static Bitmap decodeScaled(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // First pass reads only the width and height; no pixels are decoded.
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        int sample = 1;
        // The sample doubles while halving again would still leave a side of 800 or more. For 4000
        // x 3000: 1 to 2 (2000 ≥ 800), to 4 (1000 ≥ 800), then stop, since 500 and 375 are below
        // 800; the decoded picture is about 1000 x 750. A file that can't be read leaves the
        // bounds at 0 or -1, so the sample stays 1.
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Second pass decodes the pixels at the chosen sample; it is null if the file can't be
        // opened or decoded.
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        // try-with-resources closes the stream on both paths; any IOException, a missing file
        // included, gives null.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks for a fresh position: with the permission and GPS on, listens for fixes and shows the
     * last known one; with GPS off, offers the settings; without the permission, explains and asks.
     */
    public void refreshLocation() {
        // Without the permission a dialog explains first, and LocationPermissionDialogListener
        // handles its Yes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.location_permission))
                    .setPositiveButton(getResources().getString(R.string.Yes), new LocationPermissionDialogListener(this))
                    .setNegativeButton(getResources().getString(R.string.No), new DismissDialogListener(this))
                    .show();
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        // An exception from the provider check counts as GPS off.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        if (!gpsEnabled) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.LocationisNotEnable))
                    .setMessage(getResources().getString(R.string.Wanttoenable))
                    .setPositiveButton(getResources().getString(R.string.Yes), new LocationSettingsDialogListener(this))
                    .setNegativeButton(getResources().getString(R.string.No), new DismissDialogListener(this))
                    .show();
            return;
        }
        // Every fix is delivered (0 ms, 0 m) to the listener that onDestroy later removes.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            // The last known fix goes through the same listener, so it is handled the same way as
            // a live one.
            locationListener.onLocationChanged(last);
        }
        // Runs right after the last known fix was handed over, so the text shows whatever
        // SharedHelpers holds at this moment.
        showLocation();
    }

    /** Shows the position the check-in will send. */
    public void showLocation() {
        // A zero in either coordinate counts as no fix yet and shows the waiting text.
        if (SharedHelpers.latitude != 0 && SharedHelpers.longitude != 0) {
            // Locale.US keeps a decimal point in every app language: 12.3456789 and 45.6 show as
            // "12.34568, 45.60000".
            locationText.setText(String.format(Locale.US, "%.5f, %.5f", SharedHelpers.latitude, SharedHelpers.longitude));
        } else {
            locationText.setText(getResources().getString(R.string.location_waiting));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera and the location prompts share code 200; the permissions say which it was.
        if (requestCode != 200 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Only the first permission asked decides: CAMERA repeats startCamera, anything else
        // repeats refreshLocation.
        if (Manifest.permission.CAMERA.equals(permissions[0])) {
            startCamera();
        } else {
            refreshLocation();
        }
    }

    /**
     * A new file for a picture taken with the framework camera (SavePictureCallback), in the
     * public pictures folder; null when that folder can't be made.
     */
    public static File createMediaFile() {
        // A folder named "Namkaval" under the shared pictures directory; an existing folder is
        // used as it is.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Namkaval");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A time stamp to the second with Locale.US digits, so two calls within one second return
        // the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // Only the path is built; the file itself is not created here.
        return new File(dir, "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Sends the check-in: the photo is JPEG-encoded off the main thread, then posted with the
     * quarantine id, the user and the position to quarantineNotificationUrl. The reply closes the
     * progress dialog (QuatCapResponseListener / QuatCapErrorListener).
     */
    public class UploadTask extends AsyncTask<Void, Void, String> {
        /**
         * Inner class, so the request can be built with QuatCapActivity.this as its owner.
         */
        public final Context context;
        public final String imagePath;
        public final ProgressDialog dialog;
        public final Bitmap bitmap;

        public UploadTask(Context context, String imagePath, ProgressDialog dialog, Bitmap bitmap) {
            this.context = context;
            this.imagePath = imagePath;
            this.dialog = dialog;
            this.bitmap = bitmap;
        }

        @Override
        protected String doInBackground(Void... voids) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 80 of 100, and the bitmap must not be null; this runs on the worker thread,
            // so compression doesn't hold up the main thread.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // NO_WRAP leaves out line breaks, so the text goes into the JSON body as a single
            // line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }

        @Override
        protected void onPostExecute(String image) {
            // onPostExecute runs on the main thread, where the request is built and queued.
            try {
                JSONObject params = new JSONObject();
                // The same fixed "3" that the feature hub puts in its paths.
                params.put("uid", "3");
                params.put("registerid", AppPrefs.getRegisterId(context));
                params.put("quaid", AppPrefs.getQuarantineId(context));
                params.put("name", AppPrefs.getUserName(context));
                // The position is sent as text, taken from SharedHelpers at send time rather than
                // from this activity's latitude and longitude fields.
                params.put("latitude", String.valueOf(SharedHelpers.latitude));
                params.put("longitude", String.valueOf(SharedHelpers.longitude));
                // A map link built from the same two values joined by a comma, such as 12.5,45.25.
                params.put("address_details", "http://www.google.com/maps/place/" + SharedHelpers.latitude + "," + SharedHelpers.longitude);
                // Only the file name is sent, or an empty string when there is no path.
                params.put("image_name", imagePath == null ? "" : new File(imagePath).getName());
                params.put("image", image);
                Request<?> request = new QuatCapRequest(QuatCapActivity.this, Request.Method.POST,
                        ApiUrls.quarantineNotificationUrl, params,
                        new QuatCapResponseListener(QuatCapActivity.this), new QuatCapErrorListener(QuatCapActivity.this));
                // Timeout value 0 and one retry, as for the hub's requests.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                VolleyHelper.getInstance(context).getRequestQueue().add(request);
            } catch (JSONException e) {
                e.printStackTrace();
                // No request was queued, so no reply listener will close the dialog; it is closed
                // here instead.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
