/*
 * Loads a list of emergency contacts from a web endpoint chosen by the saved app language and
 * shows them in a vertical RecyclerView. onCreate picks the URL and queues a Volley GET whose
 * response and error go to listener objects holding this activity. It then binds an empty contacts
 * list to HelpAdapter and attaches that adapter to the recycler. attachBaseContext applies the
 * saved language before any resource lookup, and a tap on the toolbar is handed to
 * EmergencyCloseListener.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import b.t.SharedHelpers;

import com.android.volley.toolbox.JsonObjectRequest;
import app.adapter.HelpAdapter;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.listeners.EmergencyCloseListener;
import app.listeners.EmergencyContactsCallback;
import app.listeners.EmergencyErrorListener;
import app.model.Contact;

import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;
import com.android.volley.Request;

public class EmergencyContactActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public RecyclerView contactsRecycler;

    public HelpAdapter contactsAdapter;

    public ArrayList<Contact> contacts;

    public Contact contact;
    /**
     * Default endpoint; onCreate replaces it for "ta" or "en" and keeps it for any other language
     * code.
     */
    public String contactsUrl = "https://api.service.example/policeportal/emergencycontact/english/3";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);

        toolbar = (Toolbar) findViewById(R.id.emergency_toolbar);

        toolbar.setOnClickListener(new EmergencyCloseListener(this));

        contactsRecycler = (RecyclerView) findViewById(R.id.em_contact_recycler);
        contacts = new ArrayList<>();

        // Exactly "ta" picks the Tamil endpoint and "en" the English one; a code like "fr" matches
        // neither branch and leaves the default English URL in place.
        String language = AppPrefs.getLanguage(this);
        if(language.equals("ta")){
            contactsUrl="https://api.service.example/policeportal/emergencycontact/tamil/3";
        }
        else if(language.equals("en")){
            contactsUrl="https://api.service.example/policeportal/emergencycontact/english/3";
        }
        // Both listeners receive this activity, so they can reach its public fields such as
        // contacts and contactsAdapter.
        JsonObjectRequest contactsRequest = new JsonObjectRequest(Request.Method.GET,
                contactsUrl, null,
                new EmergencyContactsCallback(this),
                new EmergencyErrorListener(this));

        VolleyHelper.getInstance(this).getRequestQueue().add(contactsRequest);

        // The adapter gets the same ArrayList created above and held in the contacts field, still
        // empty at this point.
        contactsAdapter = new HelpAdapter(contacts, this);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        contactsRecycler.setLayoutManager(manager);
        contactsRecycler.setItemAnimator(new DefaultItemAnimator());
        contactsRecycler.setAdapter(contactsAdapter);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the language stored in AppPrefs before attaching it, so
        // strings and layouts on this screen resolve through that localized context.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    /**
     * Click handler that opens a fixed web page through an ACTION_VIEW intent and leaves the
     * choice of app to the system.
     */
    public void openWebtoall(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.vendor.example"));
        startActivity(intent);
    }
}
