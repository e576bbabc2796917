/*
 * A sign-up screen that collects a name, email, phone number and emergency contact, checks
 * connectivity and the form, then posts the details as JSON through VolleyHelper. The success and
 * error listeners are built with this activity, and saveDetailsAndContinue writes the fields,
 * token and registerId to default shared preferences before starting MainActivity in a cleared
 * task. The form fields are bound in onCreate, so signUp and saveDetailsAndContinue depend on
 * onCreate having run first.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import b.t.SharedHelpers;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import app.core.AppPrefs;
import app.core.FormUtils;
import app.core.VolleyHelper;
import app.listeners.SignInResponseListener;
import app.listeners.SignInErrorListener;
import app.listeners.DismissClickListener;

import com.selvibex.maduraikavalan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SignIn extends AppCompatActivity {

    public ViewGroup rootLayout;
    public EditText nameField;
    public EditText emailField;
    public EditText phoneField;
    public EditText emergencyNameField;
    public EditText emergencyNumberField;
    public FormUtils formUtils;
    /**
     * Both start empty, and saveDetailsAndContinue stores whatever they hold at that moment, so a
     * value never assigned is saved as an empty string.
     */
    public String token = "";
    public String registerId = "";

    /**
     * Inflating with attachToRoot false keeps the dialog view out of viewGroup so the dialog alone
     * hosts it. The cancel button is hidden, which leaves OK as the only action, and its listener
     * is given the dialog instance.
     */
    public void showAlertDialog(ViewGroup viewGroup, Context context, String title, String message) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.my_dialog, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.message)).setText(message);
        ((TextView) inflate.findViewById(R.id.title)).setText(title);
        Button button = (Button) inflate.findViewById(R.id.bt_ok);
        Button button2 = (Button) inflate.findViewById(R.id.bt_cancel);
        AlertDialog create = new AlertDialog.Builder(context).setView(inflate).create();
        create.show();
        button2.setVisibility(View.GONE);
        button.setOnClickListener(new DismissClickListener(this, create));
    }

    /**
     * Three editors are opened and applied one after another, and all of them are applied before
     * MainActivity is started.
     */
    public void saveDetailsAndContinue() {

        AppPrefs.editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        AppPrefs.editor.putString("username", nameField.getText().toString());
        AppPrefs.editor.apply();

        AppPrefs.editor = PreferenceManager.getDefaultSharedPreferences(SignIn.this).edit();
        AppPrefs.editor.putString("token", token);
        AppPrefs.editor.apply();

        AppPrefs.editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        AppPrefs.editor.putString("user_email", emailField.getText().toString());
        AppPrefs.editor.putString("user_pho_no", phoneField.getText().toString());
        AppPrefs.editor.putString("user_e_contact_name", emergencyNameField.getText().toString());
        AppPrefs.editor.putString("user_e_contact_number", emergencyNumberField.getText().toString());
        AppPrefs.editor.putString("registerid", registerId);
        AppPrefs.editor.apply();

        Intent intent = new Intent(SignIn.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops this screen and everything below it from the
        // back stack, so pressing back in MainActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The context is wrapped before any resources load, so strings and layouts resolve in the
        // language AppPrefs returns for newBase.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }


    /**
     * The checks run in a fixed order: connectivity, then all fields filled, then phone, then
     * email. The first check that fails shows its own message and nothing is sent. For example, a
     * filled form with both a bad phone and a bad email reports only the phone.
     */
    public void signUp(View view) {

        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null test must
        // come before isConnected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {

            EditText[] fields = {nameField, emailField, phoneField, emergencyNameField, emergencyNumberField};

            // Check that details are filled
            if (formUtils.areFieldsFilled(fields)) {
                // Check that number is valid
                if (formUtils.isValidPhone(phoneField.getText().toString())) {
                    // Check that email is valid
                    if (formUtils.isValidEmail(emailField.getText().toString())) {

                        // A JSONException from put stops the request from being queued; the stack
                        // trace is printed and the user sees no message.
                        try {
                            JSONObject jsonbody = new JSONObject();
                            jsonbody.put("name", nameField.getText().toString());
                            jsonbody.put("uid", "3");
                            jsonbody.put("emailid", emailField.getText().toString());
                            jsonbody.put("mobileno", phoneField.getText().toString());
                            jsonbody.put("contactname", emergencyNameField.getText().toString());
                            jsonbody.put("contactmobileno", emergencyNumberField.getText().toString());


                            // The POST body is the JSON built above. Both listeners receive this
                            // activity so they can act on it once the response or error arrives.
                            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, "https://api.portal.example/policeportal/register", jsonbody, new SignInResponseListener(SignIn.this), new SignInErrorListener(SignIn.this));
                            VolleyHelper.getInstance(SignIn.this).addToRequestQueue(jsonRequest);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.InvalidEmail), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.InvalidPhoneNumber), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.EnterAllfields), Toast.LENGTH_LONG).show();
            }

        } else {

            // When offline, the message appears twice: once as a toast and once in the OK-only
            // dialog built from rootLayout.
            Toast.makeText(SignIn.this, getResources().getString(R.string.PleaseenableyourInternet), Toast.LENGTH_LONG).show();
            showAlertDialog(rootLayout, SignIn.this, "Alert", SignIn.this.getResources().getString(R.string.PleaseenableyourInternet));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_sign_in);

        formUtils = new FormUtils();
        Button button = (Button) findViewById(R.id.bt_sign);


        nameField = (EditText) findViewById(R.id.sign_name);
        emailField = (EditText) findViewById(R.id.sign_mail);
        phoneField = (EditText) findViewById(R.id.sign_mobilenumber);
        emergencyNameField = (EditText) findViewById(R.id.sign_emergencyname);
        emergencyNumberField = (EditText) findViewById(R.id.emergency_number);
    }

    /**
     * This opens the fixed web address in whatever app handles ACTION_VIEW. If no app can handle
     * it, startActivity throws ActivityNotFoundException.
     */
    public void openWebtoall(View view) {
        Intent webtoall = new Intent(Intent.ACTION_VIEW);
        webtoall.setData(Uri.parse("https://www.vendor.example"));
        startActivity(webtoall);
    }


    /**
     * These lifecycle overrides only defer to the superclass; nothing is saved or released in
     * them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
