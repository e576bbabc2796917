/*
 * Shows one notification taken from the extras of the launching intent and posts its id to the
 * details endpoint, with NotificationDetailsCallback and NotificationDetailsErrorListener handling
 * the reply.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import b.t.SharedHelpers;

import com.android.volley.toolbox.JsonObjectRequest;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.listeners.NotificationDetailsCloseListener;
import app.listeners.NotificationDetailsCallback;
import app.listeners.NotificationDetailsErrorListener;

import com.selvibex.maduraikavalan.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;

public class NotificationDetailsActivity extends AppCompatActivity {

    /**
     * Starts empty and is overwritten from the id extra, which becomes null when that extra is
     * absent.
     */
    public String notificationId = "";
    public TextView titleText;
    public TextView data2Text;
    public TextView dateText;
    public TextView commentText;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);

        toolbar = findViewById(R.id.notification_details_toolbar);
        titleText = findViewById(R.id.data1);
        data2Text = findViewById(R.id.data2);
        dateText = findViewById(R.id.date);
        commentText = findViewById(R.id.comment);
        toolbar.setOnClickListener(new NotificationDetailsCloseListener(NotificationDetailsActivity.this));
        // The four text views are filled straight from string extras; a missing extra gives null,
        // which setText shows as empty text.
        final Intent intent = getIntent();

        if (intent != null) {
            notificationId = intent.getStringExtra("id");
            titleText.setText(intent.getStringExtra("data1"));
            data2Text.setText(intent.getStringExtra("data2"));
            dateText.setText(intent.getStringExtra("date"));
            commentText.setText(intent.getStringExtra("comment"));

            // With a null id, JSONObject.put removes the key, so the request body is then an empty
            // object.
            JSONObject notificationMessage = new JSONObject();
           try {
               notificationMessage.put("id", notificationId);
            } catch (JSONException e) {
               e.printStackTrace();
           }

           // Sent only when an intent exists; the reply goes to NotificationDetailsCallback, which
           // holds this activity.
           JsonObjectRequest notificationRequest = new JsonObjectRequest(Request.Method.POST, "https://api.portal.example/policeportal/details", notificationMessage, new NotificationDetailsCallback(NotificationDetailsActivity.this), new NotificationDetailsErrorListener(NotificationDetailsActivity.this));
           VolleyHelper.getInstance(this).getRequestQueue().add(notificationRequest);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    /**
     * Same external link handler as on the other screens: a fixed web address opened through
     * ACTION_VIEW.
     */
    public void openWebtoall(View view) {
        final String appPackageName = "https://www.webdesign.example";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName));
        startActivity(browserIntent);
    }
}
