/*
 * Shows the user's profile for editing and sends the edits to a server as a JSON POST through a
 * Volley request queue. onCreate fills the name from AppPrefs and the email, mobile and emergency
 * contact fields from the default SharedPreferences. Town, door number and address start with
 * their layout text. Update runs three checks in order: all eight fields filled, a valid email,
 * then a valid mobile number. The first check that fails shows a toast and stops. When all checks
 * pass, it builds the request body with the stored token and queues it, and the result goes to
 * ProfileSaveCallback or ProfileErrorListener.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import b.t.SharedHelpers;

import app.core.AppPrefs;
import app.core.FormUtils;
import app.core.VolleyHelper;
import app.listeners.ProfileCloseListener;
import app.listeners.ProfileErrorListener;
import app.listeners.ProfileSaveCallback;
import app.listeners.ProfileTokenRequest;

import com.selvibex.maduraikavalan.R;

import org.json.JSONObject;
import com.android.volley.Request;

public class ProfileActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public FormUtils validator;
    /**
     * These are the eight editable inputs; all of them are checked for content and sent in the
     * request body.
     */
    public EditText nameField, emailField, mobileField, doorNumberField, townField,
            addressField, emergencyNameField, emergencyNumberField;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase,AppPrefs.getLanguage(newBase)));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        validator = new FormUtils();
        nameField = findViewById(R.id.sign_name);
        emailField = findViewById(R.id.sign_mail);
        mobileField = findViewById(R.id.sign_mobilenumber);
        townField = findViewById(R.id.town_name);
        doorNumberField = findViewById(R.id.door_number);
        addressField = findViewById(R.id.type_address);
        emergencyNameField = findViewById(R.id.sign_emergencyname);
        emergencyNumberField = findViewById(R.id.emergency_number);
        nameField.setText(AppPrefs.getUserName(this));
        // Each key falls back to an empty string when nothing has been stored under it.
        emailField.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("user_email",""));
        mobileField.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("user_pho_no", ""));
        emergencyNameField.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("user_e_contact_name", ""));
        emergencyNumberField.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("user_e_contact_number", ""));
        toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        toolbar.setOnClickListener(new ProfileCloseListener(this));
    }

    public void Update(View view) {
        // Lists all eight inputs so that areFieldsFilled can check them in one call.
        EditText[] fields = {nameField, emailField, mobileField, townField,
                doorNumberField, addressField, emergencyNameField, emergencyNumberField};
        String message;
        if (validator.areFieldsFilled(fields)) {
            // This if has no braces, so the else that shows Enter Valid Email pairs with this
            // email check and not with the phone check inside it.
            if (validator.isValidEmail(emailField.getText().toString()))
                if (validator.isValidPhone(mobileField.getText().toString())) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The token stored in AppPrefs goes into the body next to the form values,
                        // under the field names the endpoint reads.
                        jsonObject.put("token", AppPrefs.getToken(this));
                        jsonObject.put("name", nameField.getText().toString());
                        jsonObject.put("emailid", emailField.getText().toString());
                        jsonObject.put("mobileno", mobileField.getText().toString());
                        jsonObject.put("contactname", emergencyNameField.getText().toString());
                        jsonObject.put("contactmobileno", emergencyNumberField.getText().toString());
                        jsonObject.put("townname", townField.getText().toString());
                        jsonObject.put("doorno", doorNumberField.getText().toString());
                        jsonObject.put("address", addressField.getText().toString());
                        // The request runs asynchronously, so Update returns before the server
                        // answers; success and failure are handled only by the two listener
                        // objects.
                        ProfileTokenRequest profileTokenRequest = new ProfileTokenRequest(this, Request.Method.POST,
                                "https://api.vendor.example/policeportal/editaccount", jsonObject, new ProfileSaveCallback(this),
                                new ProfileErrorListener(this));
                        // The request is added to the shared queue that VolleyHelper.getInstance
                        // returns for this context.
                        VolleyHelper.getInstance(this).addToRequestQueue(profileTokenRequest);
                    } catch (Exception e) {
                        // Any exception while building or queuing the request only prints a stack
                        // trace, and no toast is shown.
                        e.printStackTrace();
                    }
                } else {
                    message = "Enter Valid Phone Number";
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
            else {
                message = "Enter Valid Email";
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } else {
            message = "Enter all fields";
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public void openWebtoall(View view){
        // Hands a fixed web address to whichever app handles ACTION_VIEW for it.
        Intent intent_webtoall=new Intent(Intent.ACTION_VIEW);
        intent_webtoall.setData(Uri.parse("https://www.developer.example"));
        startActivity(intent_webtoall);
    }
}
