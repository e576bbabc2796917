/*
 * Shows the user's notifications in a vertical list: onCreate posts the stored register id to the
 * notification endpoint through the shared Volley queue, with NotificationsCallback and
 * NotificationErrorListener handling the reply, then binds NotificationAdapter to the initially
 * empty notifications list.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import b.t.SharedHelpers;

import com.android.volley.toolbox.JsonObjectRequest;
import app.adapter.NotificationAdapter;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.listeners.NotificationCloseListener;
import app.listeners.NotificationsCallback;
import app.listeners.NotificationErrorListener;
import app.model.AreaRecord;

import com.selvibex.maduraikavalan.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;

public class NotificationActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public NotificationAdapter adapter;
    public ArrayList<AreaRecord> notifications;
    public Context context;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = this;
        notifications = new ArrayList<>();
        JSONObject des = new JSONObject();
        // If put throws, the exception is only printed and the request goes out without the id.
        try {
            des.put("registerid", AppPrefs.getRegisterId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is queued before the views and adapter exist; Volley delivers replies on the
        // main thread, which stays busy until onCreate returns, so the callback finds adapter and
        // recyclerView already set.
        JsonObjectRequest registerRequest = new JsonObjectRequest(Request.Method.POST, "https://api.portal.example/policeportal/notification", des, new NotificationsCallback(NotificationActivity.this), new NotificationErrorListener(NotificationActivity.this));
        VolleyHelper.getInstance(context).getRequestQueue().add(registerRequest);

        toolbar = findViewById(R.id.notification_toolbar);
        recyclerView = findViewById(R.id.notification_recycle);
        // A tap anywhere on the toolbar goes to NotificationCloseListener.
        toolbar.setOnClickListener(new NotificationCloseListener(NotificationActivity.this));
        adapter = new NotificationAdapter(notifications, context);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The value 1 is DividerItemDecoration.VERTICAL, which matches the vertical
        // LinearLayoutManager.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Applies the stored language to the base context in the same way as MainActivity.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    public void openWebtoall(View view) {
        final String appPackageName = "https://www.webdesign.example";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName));
        startActivity(browserIntent);
    }
}
