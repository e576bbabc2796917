/*
 * Screen that fetches the terms with one Volley GET during onCreate, through the app-wide
 * VolleyHelper queue. TermsResponseListener handles the JSON reply, and TermsCloseClickListener on
 * the toolbar closes the screen.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.t.SharedHelpers;

import com.android.volley.toolbox.JsonObjectRequest;
import com.selvibex.maduraikavalan.R;

import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.listeners.TermsCloseClickListener;
import app.listeners.TermsNoOpResponseListener;
import app.listeners.TermsResponseListener;
import com.android.volley.Request;

/**
 * Shows the portal's terms and conditions in the stored language. Tapping the toolbar closes the
 * screen; a failed request leaves the text empty.
 */
public class TermsAndConditions extends AppCompatActivity {

    public TextView termsText;
    /**
     * English endpoint by default; onCreate swaps it for the Tamil one before the request is
     * built.
     */
    public String termsUrl = "https://api.portal.example/policeportal/terms/english/3";

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        Toolbar toolbar = findViewById(R.id.terms_toolbar);
        toolbar.setOnClickListener(new TermsCloseClickListener(this));
        termsText = findViewById(R.id.terms_text);

        // Only the exact value "ta" switches the language. Any other stored language keeps the
        // English text.
        if ("ta".equals(AppPrefs.getLanguage(this))) {
            termsUrl = "https://api.portal.example/policeportal/terms/tamil/3";
        }
        // The URL is read here, once, so changing termsUrl after this line does not affect the
        // request.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, termsUrl, null, new TermsResponseListener(this), new TermsNoOpResponseListener(this));
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }
}
