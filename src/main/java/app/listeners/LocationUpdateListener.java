package app.listeners;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.selvibex.maduraikavalan.main.MainActivity;
import b.t.SharedHelpers;

/**
 * Writes fixes into static fields SharedHelpers.latitude and SharedHelpers.longitude. The other callbacks do nothing.
 */
public class LocationUpdateListener implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {
        // keep the last non-zero coordinates
        if (location.getLatitude() != 0.0d) {
            // Each axis updates independently, so a fix with latitude 0 still updates longitude.
            SharedHelpers.latitude = location.getLatitude();
        }
        if (location.getLongitude() != 0.0d) {
            SharedHelpers.longitude = location.getLongitude();
        }
    }

    @Override
    public void onProviderDisabled(String str) {
    }

    @Override
    public void onProviderEnabled(String str) {
    }

    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }

    public LocationUpdateListener(MainActivity mainWindow) {
    }

    /** The locked-house form's listener; its fixes go to the same holder. */
    public LocationUpdateListener(com.selvibex.maduraikavalan.main.LockedHouse house) {
    }
}
