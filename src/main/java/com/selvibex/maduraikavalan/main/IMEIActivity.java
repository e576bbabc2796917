/*
 * Looks up an IMEI number by sending it to a web endpoint. The lookup runs right away when an
 * "imei" intent extra is valid, or when the user triggers serachIMEI. onCreate copies the extra
 * into the edit field, checks its length, and either calls fetchImeiDetails or shows an alert.
 * Both lookups POST a StringRequest whose response and error go to listener objects holding this
 * activity. The activity also registers with ConnectivityMonitor to show or hide an offline
 * snackbar and unregisters in onDestroy.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import b.t.SharedHelpers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.e.a.ConnectivityMonitor;
import c.e.a.NetworkStateListener;

import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.listeners.ImeiCloseListener;
import app.listeners.ImeiErrorListener;
import app.listeners.ImeiErrorListener2;
import app.listeners.ImeiSearchCallback;
import app.listeners.ImeiSearchStringCallback;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class IMEIActivity extends AppCompatActivity implements NetworkStateListener {

    public Toolbar toolbar;

    public EditText imeiEdit;

    public Context context;

    public ConnectivityMonitor connectivityMonitor;
    public Snackbar offlineSnackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imei);

        context = this;
        toolbar = (Toolbar) findViewById(R.id.imei_toolbar);
        imeiEdit = (EditText) findViewById(R.id.edt_search);


        findViewById(android.R.id.content);

        toolbar.setOnClickListener(new ImeiCloseListener(this));

        // Without extras nothing is prefilled and no lookup or dialog happens. With a value, an
        // empty string shows the EntertheIMEI dialog and exactly 15 characters calls
        // fetchImeiDetails; any other length shows ChecktheIMEInumber, so "12345" gets the dialog.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            String imeiNumber = bundle.getString("imei");

            // The field is filled first because fetchImeiDetails builds its URL from the field
            // text, not from this local.
            imeiEdit.setText(imeiNumber);

            if (!imeiNumber.equals("")) {

                if (imeiNumber.length() == 15) {

                    fetchImeiDetails();
                } else {

                    AlertDialog.Builder imeiDialog = new AlertDialog.Builder(context);
                    imeiDialog.setTitle(getResources().getString(R.string.Result));
                    imeiDialog.setMessage(getResources().getString(R.string.ChecktheIMEInumber));
                    // The positive button has no listener, so it only closes the dialog.
                    imeiDialog.setPositiveButton(android.R.string.yes, null);
                    imeiDialog.setIcon(android.R.drawable.ic_dialog_alert);
                    imeiDialog.create().show();
                }

            } else {

                AlertDialog.Builder imeiDialog = new AlertDialog.Builder(context);
                imeiDialog.setTitle(getResources().getString(R.string.Result));
                imeiDialog.setMessage(getResources().getString(R.string.EntertheIMEI));
                imeiDialog.setPositiveButton(android.R.string.yes, null);
                imeiDialog.setIcon(android.R.drawable.ic_dialog_alert);
                imeiDialog.create().show();
            }
        }

        ConnectivityMonitor.init(context);

        connectivityMonitor = ConnectivityMonitor.get();
        connectivityMonitor.register(this);
    }

    /**
     * Automatic lookup for the extra. The field text is appended as the last URL path segment and
     * sent by POST with no body, with results going to ImeiSearchStringCallback and
     * ImeiErrorListener2.
     */
    public void fetchImeiDetails(){

        Request imeiRequest = new StringRequest(Request.Method.POST,
                "https://api.service.example/policeportal/imei/3/" + imeiEdit.getText().toString(),
                new ImeiSearchStringCallback(IMEIActivity.this),
                new ImeiErrorListener2(IMEIActivity.this));

        // Initial timeout 0 ms, one retry, backoff multiplier 1.0; the multiplier scales the
        // current timeout, so it stays 0 on the retry.
        imeiRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        VolleyHelper.getInstance(IMEIActivity.this).getRequestQueue().add(imeiRequest);
    }

    /**
     * Click handler using the same URL, method and retry policy as fetchImeiDetails, but results
     * go to ImeiSearchCallback and ImeiErrorListener. No length check runs here, so any field text
     * is sent, even an empty one.
     */
    public void serachIMEI(View view) {

        Request imeiRequest = new StringRequest(Request.Method.POST,
                "https://api.service.example/policeportal/imei/3/" + imeiEdit.getText().toString(),
                new ImeiSearchCallback(IMEIActivity.this),
                new ImeiErrorListener(IMEIActivity.this));

        imeiRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        VolleyHelper.getInstance(IMEIActivity.this).getRequestQueue().add(imeiRequest);

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the language stored in AppPrefs, so dialog titles and
        // messages resolve in that language.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        if (!isConnected) {
            offlineSnackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.internet), BaseTransientBottomBar.LENGTH_INDEFINITE);
            offlineSnackbar.show();
        } else {
            if (offlineSnackbar != null) {
                offlineSnackbar.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate.
        connectivityMonitor.unregister(this);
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
