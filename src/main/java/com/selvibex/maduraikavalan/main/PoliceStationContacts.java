/*
 * Shows four icon tabs backed by FourPagerAdapter. The screen can open at a tab index passed in
 * the key extra, and an indefinite snackbar is shown while the network is down. onCreate shows a
 * loading dialog through FormUtils, builds the tabs and the pager, and then dismisses the dialog.
 * It then registers this activity with ConnectivityMonitor, and onDestroy unregisters it, so the
 * two calls stay paired. onNetworkStateChanged stores the snackbar it shows in a field so that a
 * later connected callback can dismiss it.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import b.t.SharedHelpers;

import app.adapter.FourPagerAdapter;
import app.core.AppPrefs;
import app.core.FormUtils;
import app.listeners.PoliceStationContactsCloseListener;
import c.e.a.ConnectivityMonitor;
import c.e.a.NetworkStateListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

public class PoliceStationContacts extends AppCompatActivity implements TabLayout.OnTabSelectedListener, NetworkStateListener {
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FourPagerAdapter pagerAdapter;
    public FormUtils networkHelper;
    public ViewGroup rootView;
    public Context context;
    /**
     * Passed to showLoadingDialog while still null; nothing in this class assigns it.
     */
    public AlertDialog connectionReceiver;
    public ConnectivityMonitor connectivityMonitor;
    /**
     * Holds the snackbar last shown for lost connectivity and stays null until the first
     * disconnect.
     */
    public Snackbar internetSnackbar;

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        if (!isConnected) {
            // LENGTH_INDEFINITE keeps the message up until dismiss is called. Each disconnect
            // creates a new snackbar and overwrites the field, so a reconnect dismisses only the
            // most recent one.
            internetSnackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.internet), Snackbar.LENGTH_INDEFINITE);
            internetSnackbar.show();
        } else if (internetSnackbar != null) {
            internetSnackbar.dismiss();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase,AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_station_contacts);
        networkHelper = new FormUtils();
        rootView = findViewById(android.R.id.content);
        context = this;

        // The loading dialog is shown here and dismissed after the adapter is set, so it covers
        // only the tab and pager setup.
        networkHelper.showLoadingDialog(rootView, context, connectionReceiver);
        toolbar = (Toolbar) findViewById(R.id.policestationcontacts_toolbar);
        toolbar.setOnClickListener(new PoliceStationContactsCloseListener(this));

        tabLayout = (TabLayout)findViewById(R.id.police_station_tab);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_station));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_police));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_courthouse));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_traffic_black_24dp));
        // GRAVITY_FILL spreads the four tabs evenly across the full width of the strip.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager)findViewById(R.id.police_station_pager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // getTabCount() is 4 here because the four tabs were added just above.
        pagerAdapter = new FourPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(this);
        networkHelper.dismissDialog();

        Intent intent = getIntent();
        String str = intent.getStringExtra("key");

        // Optional index of the tab to open first
        if (str != null) {
            // The key extra must be a decimal integer string, since parseInt throws
            // NumberFormatException on anything else. For example, "2" opens the third page, the
            // one with the courthouse icon, and the page listener then selects the matching tab.
            viewPager.setCurrentItem(Integer.parseInt(str));
        }
        // init is called before get(), so get() has an instance to return; this activity is then
        // registered for network callbacks.
        ConnectivityMonitor.init(context);
        connectivityMonitor = ConnectivityMonitor.get();
        connectivityMonitor.register(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the monitor no longer calls back into this
        // destroyed activity.
        connectivityMonitor.unregister(this);
    }
}
