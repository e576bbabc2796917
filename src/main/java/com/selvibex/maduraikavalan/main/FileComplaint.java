/*
 * Runs a complaint form: the user fills text fields, picks complaint, identity and police station
 * entries from spinners, and may attach a photo from the camera or gallery. Register then POSTs
 * everything as JSON. onCreate queues a request for the station list, builds the three spinners
 * with listener objects that receive this activity, and registers for connectivity updates.
 * Selection flags and chosen values live in public fields that Register reads. Photo input passes
 * through permission codes 200 and 300 and result codes 100 and 400, then setPreviewImage, which
 * fills selectedBitmap for encoding.
 */
package com.selvibex.maduraikavalan.main;

import android.Manifest.permission;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import b.t.SharedHelpers;

import com.android.volley.toolbox.JsonObjectRequest;
import c.e.a.ConnectivityMonitor;
import c.e.a.NetworkStateListener;

import app.core.AppPrefs;
import app.core.CameraHelper;
import app.core.FormUtils;
import app.core.VolleyHelper;
import app.network.ConnectionWatcher;
import com.selvibex.maduraikavalan.Network.ExampleJobService;
import app.listeners.ComplaintCloseListener;
import app.listeners.ComplaintErrorListener;
import app.listeners.ComplaintPermissionListener;
import app.listeners.ComplaintRequest;
import app.listeners.ComplaintStoragePermissionListener;
import app.listeners.ComplaintSubmitCallback;
import app.listeners.ComplaintTypeSelectedListener;
import app.listeners.DialogDismissListener;
import app.listeners.IdTypeSelectedListener;
import app.listeners.PoliceStationSelectedListener2;
import app.listeners.PoliceStationsCallback;
import app.listeners.PoliceStationsErrorListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;

public class FileComplaint extends AppCompatActivity implements ConnectionWatcher, NetworkStateListener {

    public Context context;

    public Toolbar toolbar;

    /**
     * Supplies the checks Register uses for filled fields, email format and phone format.
     */
    public FormUtils validator;

    /**
     * Kept in a field rather than a local, so the dialog shown after submitting stays reachable
     * once Register returns.
     */
    public AlertDialog loadingDialog;

    /**
     * The complaint and identity flags start false and block Register until they become true; the
     * station flag starts true, so its check passes from the start.
     */
    public boolean complaintTypeSelected = false;
    public boolean policeStationSelected = true;
    public boolean identityTypeSelected = false;

    /**
     * Sent as complaint_type, identification_no and policestation; they start empty and this class
     * only reads them.
     */
    public String complaintType = "";
    public String identificationNo = "";
    public String policeStation = "";

    /**
     * Photo to upload; it stays null until setPreviewImage decodes one, and while it is null
     * encodeBitmap sends an empty string.
     */
    public Bitmap selectedBitmap;

    public EditText phoneEdit;
    public EditText nameEdit;
    public EditText emailEdit;
    public EditText detailsEdit;
    public EditText identityNumberEdit;
    public ImageView imagePreview;

    public String[] identificationTypes;
    public String[] complaintTypes;

    /**
     * Starts with one entry, the EnterPoliceStation string, and the station spinner's adapter
     * wraps this same list object.
     */
    public List<String> policeStations;

    public ConnectivityMonitor connectivityMonitor;
    public ViewGroup rootView;

    public Snackbar offlineSnackbar;
    public LinearLayout numberDetails;
    public String policeStationUrl = "https://api.service.example/policeportal/ps/english/3";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_complaint);

        policeStations = new ArrayList<>();
        // Seed row so the station spinner has a first entry before any stations are fetched.
        policeStations.add(getResources().getString(R.string.EnterPoliceStation));

        String language = AppPrefs.getLanguage(this);
        // Only "ta" and "en" change the URL; any other code keeps the English default from the
        // field.
        if(language.equals("ta")){
            policeStationUrl="https://api.service.example/policeportal/ps/tamil/3";
        }
        else if(language.equals("en")){
            policeStationUrl="https://api.service.example/policeportal/ps/english/3";

        }
        // Station list request; the callback and the error listener each get this activity, whose
        // policeStations list is public.
        JsonObjectRequest contactsRequest = new JsonObjectRequest(Request.Method.GET,
                policeStationUrl, null,
                new PoliceStationsCallback(this),
                new PoliceStationsErrorListener(this));

        VolleyHelper.getInstance(this).getRequestQueue().add(contactsRequest);

        validator = new FormUtils();
        // Set here because showMessageDialog, showLoadingDialog, Register and
        // ConnectivityMonitor.init below all use it.
        context = this;

        // The activity's content frame; dialogs use it only as the inflation parent.
        rootView = (ViewGroup) findViewById(android.R.id.content);

        identificationTypes = new String[]{getResources().getString(R.string.TypeIdentificationNumber), getResources().getString(R.string.AadharNumber),
                getResources().getString(R.string.VoterIDNumber),
                getResources().getString(R.string.DrivingLicenceNumber),
                getResources().getString(R.string.Others)};

        // Index 0 is the same SelectTheComplaintType string that Register toasts when no complaint
        // type is chosen.
        complaintTypes = new String[]{getResources().getString(R.string.SelectTheComplaintType),
                getResources().getString(R.string.GeneralComplaint),
                getResources().getString(R.string.Missingvehicle),
                getResources().getString(R.string.StolenMobilePhone),
                getResources().getString(R.string.TrafficComplaint),
                getResources().getString(R.string.Information),
                getResources().getString(R.string.Suggestion),
                getResources().getString(R.string.Grievance),
                getResources().getString(R.string.Others)};

        numberDetails = (LinearLayout) findViewById(R.id.number_details);
        identityNumberEdit = (EditText) findViewById(R.id.identity_number_edit);
        imagePreview = (ImageView) findViewById(R.id.image_view);

        TextView selectImage = (TextView) findViewById(R.id.select_image);
        TextView captureImage = (TextView) findViewById(R.id.capture_image);
        nameEdit = (EditText) findViewById(R.id.name);
        emailEdit = (EditText) findViewById(R.id.email);
        phoneEdit = (EditText) findViewById(R.id.phone);
        detailsEdit = (EditText) findViewById(R.id.details);

        toolbar = (Toolbar) findViewById(R.id.file_complaint_toolbar);
        toolbar.setOnClickListener(new ComplaintCloseListener(this));

        // Each spinner gets its selection listener and then an ArrayAdapter; the first two show
        // fixed arrays, the third shows the live policeStations list.
        Spinner complaintTypeSpinner = (Spinner) findViewById(R.id.complaint_type_spinner);
        complaintTypeSpinner.setOnItemSelectedListener(new ComplaintTypeSelectedListener(this));
        ArrayAdapter<String> complaintTypesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, complaintTypes);
        complaintTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        complaintTypeSpinner.setAdapter(complaintTypesAdapter);

        Spinner spinner = (Spinner) findViewById(R.id.identity_number_spinner);
        spinner.setOnItemSelectedListener(new IdTypeSelectedListener(this));
        ArrayAdapter<String> identificationTypesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, identificationTypes);
        identificationTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(identificationTypesAdapter);

        Spinner policeStationSpinner = (Spinner) findViewById(R.id.police_station_spinner);
        policeStationSpinner.setOnItemSelectedListener(new PoliceStationSelectedListener2(this));
        // ArrayAdapter keeps the list it is given, so stations appended to policeStations show
        // once this adapter is notified of the change.
        ArrayAdapter<String> policeStationsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, policeStations);
        policeStationsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        policeStationSpinner.setAdapter(policeStationsAdapter);

        // The monitor is initialised with this context, then the shared instance from get()
        // registers this activity as its NetworkStateListener; onDestroy removes the registration.
        ConnectivityMonitor.init(context);

        connectivityMonitor = ConnectivityMonitor.get();
        connectivityMonitor.register(this);

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the language stored in AppPrefs, so every getResources()
        // string on this form, including the spinner arrays, is localized.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    /**
     * Builds a dialog from my_dialog with the given title and message and a single OK button. The
     * cancel button is hidden after show(), and OK is wired to DialogDismissListener holding this
     * dialog. rootView only supplies layout parameters, because attachToRoot is false.
     */
    public void showMessageDialog(ViewGroup rootView, Context context, String title, String message){

        final View dialogView = LayoutInflater.from(context).inflate(R.layout.my_dialog, rootView, false);
        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.message);
        dialogMessage.setText(message);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.title);
        dialogTitle.setText(title);
        Button dialogOkButton = (Button) dialogView.findViewById(R.id.bt_ok);
        Button dialogCancelButton = (Button) dialogView.findViewById(R.id.bt_cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();

        dialogCancelButton.setVisibility(View.GONE);

        dialogOkButton.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    /**
     * OK runs okListener; Cancel has no listener, so it only closes the dialog.
     */
    public final void showConfirmDialog(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Click handler for submitting. Checks run in a fixed order and the first failure shows its
     * own toast: all five text fields filled, identity type chosen, station chosen, complaint type
     * chosen, email valid, phone valid. After that the "isConnect" preference decides between
     * sending and an alert dialog.
     */
    public void Register(View view) {

        // identityNumberEdit is included, so an ID number must be typed even though the ID type
        // comes from a separate spinner selection.
        EditText[] fields = {nameEdit, emailEdit, phoneEdit, detailsEdit, identityNumberEdit};

        if (validator.areFieldsFilled(fields)) {

            if (identityTypeSelected) {
                if (policeStationSelected) {
                    if(complaintTypeSelected){
                        if (validator.isValidEmail(emailEdit.getText().toString())) {

                            if (validator.isValidPhone(phoneEdit.getText().toString())) {

                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                                // A missing key counts as connected because the default is true,
                                // so sending is tried when no state has been saved.
                                Boolean isNetConnected = prefs.getBoolean("isConnect", true);

                                if (isNetConnected) {

                                    try {
                                        JSONObject complaintParams = new JSONObject();
                                        // The file entry carries the Base64 JPEG, or an empty
                                        // string when no photo was chosen.
                                        complaintParams.put("uid", 3);
                                        complaintParams.put("registerid", AppPrefs.getRegisterId(context));
                                        complaintParams.put("name", nameEdit.getText().toString());
                                        complaintParams.put("email", emailEdit.getText().toString());
                                        complaintParams.put("mobileno", phoneEdit.getText().toString());
                                        complaintParams.put("identification_no", identificationNo);
                                        complaintParams.put("identification_details", identityNumberEdit.getText().toString());
                                        complaintParams.put("complaint_type", complaintType);
                                        complaintParams.put("complaint_details", detailsEdit.getText().toString());
                                        complaintParams.put("policestation", policeStation);
                                        complaintParams.put("file", encodeBitmap(selectedBitmap));

                                        // ComplaintRequest gets this activity along with method,
                                        // URL, body and listeners; the submit callback and the
                                        // error listener also get this activity.
                                        ComplaintRequest complaintRequest = new ComplaintRequest(this,
                                                Request.Method.POST,
                                                "https://api.service.example/policeportal/filecomplaint",
                                                complaintParams,
                                                new ComplaintSubmitCallback(this),
                                                new ComplaintErrorListener(this));

                                        VolleyHelper.getInstance(this)
                                                .getRequestQueue()
                                                .add(complaintRequest);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Reached only in the connected branch, after the request code
                                    // runs; the new dialog replaces whatever loadingDialog held
                                    // before.
                                    showLoadingDialog(rootView, context);

                                } else {
                                    // Offline path: nothing is sent and the typed values stay in
                                    // the form.
                                    showMessageDialog(rootView, this, "Alert" , getResources().getString(R.string.PleaseenableyourInternet));
                                }


                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.InvalidPhoneNumber), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.InvalidEmail), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.SelectTheComplaintType), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.SelectPoliceStation), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.SelecttheIdentityType), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.EnterAllfields), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses at JPEG quality 100 into memory and Base64-encodes the bytes with DEFAULT flags,
     * which insert line breaks into long output. A null bitmap gives an empty string instead of an
     * encoded image.
     */
    public String encodeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
        return "";
    }

    public void CaptureImage(View view) {

        // Both CAMERA and WRITE_EXTERNAL_STORAGE are needed; if either is missing, both are
        // requested together under code 200, and onRequestPermissionsResult opens the camera once
        // both are granted.
        if (!(ContextCompat.checkSelfPermission(this, permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            requestCameraPermissions();
        } else {
            // Request code 100 is what onActivityResult maps to CameraHelper.lastImagePath.
            new CameraHelper(this).launchCamera(100);
        }
    }

    public final void requestCameraPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE}, 200);
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked, but READ and WRITE are requested together under code
     * 300; when access is already granted, the gallery picker opens at once with code 400.
     */
    public void SelectImage(View view) {
        if (!(ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE}, 300);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 400);
        }
    }

    /**
     * Inflates loading_dialog into a new dialog on every call and stores it in loadingDialog.
     */
    public void showLoadingDialog(ViewGroup rootView, Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, rootView, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnFromGalleryIntent) {
        super.onActivityResult(requestCode, resultCode, returnFromGalleryIntent);

        if (resultCode == RESULT_OK) {

            String uri = null;

            switch (requestCode) {
                case 100:
                    uri = CameraHelper.lastImagePath;
                    break;
                case 400:
                    android.net.Uri dataUri = returnFromGalleryIntent.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    android.database.Cursor cursor = getContentResolver().query(dataUri, projection, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    uri = cursor.getString(columnIndex);
                    cursor.close();
                    break;
                default:
                    return;
            }

            setPreviewImage(uri);
        }
    }

    /**
     * Decodes the image file at a reduced size. The first pass, with inJustDecodeBounds, reads
     * only the dimensions; the second decodes pixels with inSampleSize set to the smaller of the
     * width and height ratios, using integer division. Example: a 300x300 view and a 3000x2000
     * photo give min(10, 6) = 6; BitmapFactory rounds this down to the power of two 4, so the
     * bitmap is 750x500.
     */
    public final void setPreviewImage(String imageUri) {

        // The target is the view's current laid-out size.
        int targetWidth = imagePreview.getWidth();
        int targetHeight = imagePreview.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imageUri, bmOptions);
        int photoWidth = bmOptions.outWidth;
        int photoHeight = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoWidth / targetWidth, photoHeight / targetHeight);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        try {
            // If decodeFile throws, selectedBitmap keeps its earlier value; if it returns null,
            // that null replaces the earlier value.
            selectedBitmap = BitmapFactory.decodeFile(imageUri, bmOptions);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Removes any background resource so only the decoded bitmap is drawn.
        imagePreview.setBackgroundResource(0);
        imagePreview.setImageBitmap(selectedBitmap);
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
        // Cleared on pause, so the static field refers to this activity only while it is in the
        // foreground.
        ExampleJobService.listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate.
        connectivityMonitor.unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {
                    boolean cameraAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Index 1 is WRITE_EXTERNAL_STORAGE, matching the order of the permission
                    // array requested with code 200.
                    boolean writeAllowed = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (cameraAllowed && writeAllowed) {
                        Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                        new CameraHelper(this).launchCamera(100);
                    } else {
                        Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();

                        // gracefully handle the refusal
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // On M and later, a camera permission that is still missing brings up
                            // a confirm dialog whose OK runs ComplaintPermissionListener; if only
                            // the write permission was refused, the user gets just the toast.
                            if (ContextCompat.checkSelfPermission(this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                DialogInterface.OnClickListener yesListener = new ComplaintPermissionListener(this);
                                showConfirmDialog("You need to allow access permissions", yesListener);
                                return;
                            }
                        }

                    }
                }
                break;
            case 300:
                if (grantResults.length > 0) {
                    // Only the first result, READ_EXTERNAL_STORAGE, decides; the WRITE result
                    // requested with it is not examined.
                    boolean storageAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (storageAllowed) {
                        Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 400);
                    } else {
                        Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();

                        // gracefully handle the refusal
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Same handling as code 200, but with
                            // ComplaintStoragePermissionListener behind OK.
                            if (ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                DialogInterface.OnClickListener yesListener = new ComplaintStoragePermissionListener(this);
                                showConfirmDialog("You need to allow access permissions", yesListener);
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        // ConnectionWatcher hook: hands the new state to AppPrefs together with this activity's
        // context.
        AppPrefs.setConnectionState(context, isConnected);
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // Going offline builds and shows an indefinite snackbar stored in offlineSnackbar; coming
        // back online dismisses the stored one, if any.
        if (!isConnected) {
            offlineSnackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.internet), BaseTransientBottomBar.LENGTH_INDEFINITE);
            offlineSnackbar.show();
        } else {
            if (offlineSnackbar != null) {
                offlineSnackbar.dismiss();
            }
        }
    }

    /**
     * Click handler that opens a fixed web page through an ACTION_VIEW intent.
     */
    public void openWebtoall(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.vendor.example"));
        startActivity(intent);
    }
}
