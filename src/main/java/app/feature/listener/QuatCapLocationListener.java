package app.feature.listener;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

import b.t.SharedHelpers;

public class QuatCapLocationListener implements LocationListener {
    public final QuatCapActivity activity;

    public QuatCapLocationListener(QuatCapActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves each fix as strings on the activity and in SharedHelpers.latitude (latitude) and SharedHelpers.longitude (longitude), which
     * AddressAutoFillTouchListener reads.
     */
    @Override
    public void onLocationChanged(Location location) {
        activity.longitude = String.valueOf(location.getLongitude());
        activity.latitude = String.valueOf(location.getLatitude());
        // A zero coordinate is not copied to the shared values, so they keep the last nonzero
        // reading, while the activity strings still take zero.
        if (location.getLatitude() != 0.00)
            SharedHelpers.latitude = location.getLatitude();
        if (location.getLongitude() != 0.00)
            SharedHelpers.longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Nothing to do
    }

    @Override
    public void onProviderEnabled(String s) {
        // Nothing to do
    }

    @Override
    public void onProviderDisabled(String s) {
        // Nothing to do
    }
}
