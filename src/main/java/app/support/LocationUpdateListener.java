/*
 * Takes location fixes for SelectAddressActivity. It stores each non-zero coordinate in the shared
 * SharedHelpers fields, calls hideProgress, and fills a blank address field from
 * getAddressFromLocation.
 */
package app.support;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

import b.t.SharedHelpers;

public class LocationUpdateListener  implements LocationListener {
    public final SelectAddressActivity activity;

    public LocationUpdateListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each axis is checked on its own, so a zero latitude keeps the old stored latitude while
        // a non-zero longitude still replaces its value.
        if (location.getLatitude() != 0)
            SharedHelpers.latitude = location.getLatitude();

        if (location.getLongitude() != 0)
            SharedHelpers.longitude = location.getLongitude();

        activity.hideProgress();

        // Text the user typed is never overwritten, because the field is filled only when it is
        // empty after trimming.
        if (activity.addressText != null && TextUtils.isEmpty(activity.addressText.getText().toString().trim())) {
            // The raw fix is passed here even if one of its coordinates was zero and so was not
            // stored above.
            activity.addressText.setText(activity.getAddressFromLocation(location.getLatitude(), location.getLongitude()));
        }

        Log.e("Lat and Lang Inside", "" + ": " + location.getLatitude() + "," + location.getLongitude()
                + "," + location.getAccuracy());
    }

    /**
     * Provider status, enable and disable events are ignored; only new fixes have an effect.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
