/*
 * Forwards network connectivity changes to a static listener while a scheduled job is running.
 * onCreate builds the receiver and passes this service to it as its listener. onStartJob registers
 * the receiver for connectivity broadcasts, and onStopJob unregisters it, so the two must come in
 * that order. Each change reaches onConnectivityChanged, which hands it to the listener.
 */
package com.selvibex.maduraikavalan.Network;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import app.network.ConnectionWatcher;
import app.network.ConnectivityReceiver;

@SuppressLint("NewApi")
public class ExampleJobService extends JobService implements ConnectivityReceiver.ConnectivityListener {
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Static, so one listener is shared by every instance of this service; while it is null,
     * changes are dropped.
     */
    public static ConnectionWatcher listener;

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (listener != null)
            listener.onConnectionChanged(isConnected);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("JobService", "Service created");
        connectivityReceiver = new ConnectivityReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("JobService", "onStartCommand");
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.i("JobService", "onStartJob" + connectivityReceiver);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Returning true tells the scheduler the work goes on after this method returns, so the
        // receiver stays registered until onStopJob.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.i("JobService", "onStopJob");
        unregisterReceiver(connectivityReceiver);
        // Returning true asks the scheduler to reschedule the job after it is stopped.
        return true;
    }


}
