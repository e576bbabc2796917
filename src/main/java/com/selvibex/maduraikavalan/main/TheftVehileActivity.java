/*
 * Runs a vehicle lookup screen: the user picks a number kind in a spinner and types a number, and
 * serachVeichle POSTs uid, type and the number to a theftvehicle endpoint through the shared
 * Volley queue. Replies go to VehicleSearchResponseHandler and VehicleErrorResponseHandler, both
 * of which are given this activity. While the screen exists it stays registered with
 * ConnectivityMonitor and shows an indefinite Snackbar whenever it is told the network is down.
 * The localized context from attachBaseContext is in place before onCreate reads the spinner
 * labels.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import b.t.SharedHelpers;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.e.a.ConnectivityMonitor;
import c.e.a.NetworkStateListener;

import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.listeners.VehicleCloseClickListener;
import app.listeners.VehicleErrorResponseHandler;
import app.listeners.VehicleNumberTypeSelectedListener;
import app.listeners.VehicleSearchResponseHandler;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

public class TheftVehileActivity extends AppCompatActivity implements NetworkStateListener {

    public Toolbar vehileToolbar;
    public EditText searchVehicle;
    public Context context;
    public Spinner numberType;
    public String[] type = {};
    public LinearLayout linearLay;
    public String numberTypeId;
    public String typeNumber;
    public Snackbar bar;
    public ConnectivityMonitor monitor;
    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context in one localized to the language saved in AppPrefs before
        // anything else uses it, so every getResources() string loaded later, such as the spinner
        // labels and toasts, comes in that language.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theft_vehile);
        context = this;
        vehileToolbar = (Toolbar) findViewById(R.id.vehile_toolbar);
        searchVehicle = (EditText) findViewById(R.id.search_vehicle);
        numberType = (Spinner) findViewById(R.id.number_type);
        linearLay = (LinearLayout) findViewById(R.id.linear_lay);
        vehileToolbar.setOnClickListener(new VehicleCloseClickListener(this));
        // Position 0 holds the select-a-type prompt, so the three real choices sit at positions 1
        // to 3; the item-selected listener below is handed this activity.
        type = new String[]{getResources().getString(R.string.Selectthenumbertype), getResources().getString(R.string.registernumber),
                getResources().getString(R.string.chasenumber), getResources().getString(R.string.enginenumber)};


        numberType.setOnItemSelectedListener(new VehicleNumberTypeSelectedListener(this));
        // Initializing ArrayAdapter for spinner view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, type);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        numberType.setAdapter(adapter);
        // ConnectivityMonitor.init(context) runs before ConnectivityMonitor.get(), and this registration is undone in onDestroy.
        ConnectivityMonitor.init(context);
        monitor = ConnectivityMonitor.get();
        monitor.register(this);

    }

    public void openWebtoall(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.developer.example"));
        startActivity(i);
    }

    public void serachVeichle(View view) {

        // Only an exactly empty field is rejected: equalsIgnoreCase("") gives the same result as
        // isEmpty(), so text made only of spaces is still sent.
        if (!searchVehicle.getText().toString().equalsIgnoreCase("")) {

            try {
                JSONObject params = new JSONObject();
                params.put("uid", "3");
                // typeNumber is sent as it stands and this class never assigns it; org.json drops
                // a key put with a null value, so while it is null the body has no type key at
                // all.
                params.put("type", typeNumber);
                params.put("vehiclenumber", searchVehicle.getText().toString());

                String url = "https://api.portal.example/policeportal/theftvehicle";
                Request myReq = new JsonObjectRequest(Request.Method.POST, url, params,
                        new VehicleSearchResponseHandler(this),
                        new VehicleErrorResponseHandler(this));
                int socketTimeout = 2500;
                // Volley starts with a 2500 ms timeout and allows one retry; the backoff adds 2500
                // * 1.0, so the retry waits up to 5000 ms.
                DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
                // retry policy of the request
                myReq.setRetryPolicy(policy);
                // The request joins the app-wide queue from VolleyHelper and finishes
                // asynchronously, so this method returns before any reply arrives.
                VolleyHelper.getInstance(this).getRequestQueue().add(myReq);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.EnterAllfields), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        monitor.unregister(this);
    }


    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // LENGTH_INDEFINITE keeps the message until it is dismissed; bar holds only the most
        // recent Snackbar, and the null check covers a connected event that arrives before any
        // offline one.
        if (!isConnected) {
            bar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.internet), Snackbar.LENGTH_INDEFINITE);
            bar.show();
        } else {
            // hide the offline message again
            if (bar != null)
                bar.dismiss();
        }
    }
}
