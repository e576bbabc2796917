/*
 * Launcher screen that checks connectivity once and shows an indefinite offline snackbar when
 * there is none. It then schedules SplashFinishRunnable on a main-thread handler after
 * SPLASH_TIME. The static helpers runProgressAnimation and openNextScreen read this activity's
 * progressBar and its stored preferences. onDestroy clears the handler, so a destroyed splash
 * never routes onward.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import b.t.SharedHelpers;

import com.google.android.material.snackbar.Snackbar;
import com.selvibex.maduraikavalan.R;

import app.core.AppPrefs;
import app.listeners.SplashFinishRunnable;

/**
 * The launcher screen: shows the logo for a moment, then SplashFinishRunnable opens the next
 * screen and finishes this one. A user who has not signed up yet (no token or register id stored)
 * goes to SignIn, everyone else to MainActivity. While there is no connection an offline snackbar
 * shows, and the runnable dismisses it.
 */
public class SplashActivity extends AppCompatActivity {

    /** How long the splash stays, in milliseconds. */
    public static final long SPLASH_TIME = 2000L;

    /**
     * Set only when onCreate finds no connection. It stays null when the device was online at
     * creation.
     */
    public Snackbar snackbar;
    public ProgressBar progressBar;
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread, where it may touch
     * views and start activities.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context in the stored language before anything is inflated, so the layout
        // and the offline message come out in that language.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase, AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.splash_progress);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Covers both cases: no active network at all (null), and a network that exists but is not
        // connected.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.internet), Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }
        handler.postDelayed(new SplashFinishRunnable(this), SPLASH_TIME);
    }

    /** Fills the progress bar: the wait is over. */
    public static void runProgressAnimation(SplashActivity activity) {
        activity.progressBar.setProgress(activity.progressBar.getMax());
    }

    /** SignIn until sign-up has stored a token and a register id, MainActivity after. */
    public static void openNextScreen(SplashActivity activity) {
        // Both values must be non-empty. A stored token with an empty register id still counts as
        // not signed up and goes to SignIn.
        boolean signedUp = !AppPrefs.getToken(activity).isEmpty() && !AppPrefs.getRegisterId(activity).isEmpty();
        Intent intent = new Intent(activity, signedUp ? MainActivity.class : SignIn.class);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback. Leaving before the 2000 ms have passed
        // therefore cancels the routing instead of starting a screen from a dead activity.
        handler.removeCallbacksAndMessages(null);
    }
}
