/*
 * Location listener that copies each new fix into the static SharedHelpers.latitude and longitude;
 * the status and provider callbacks do nothing, and the activity argument is not kept.
 */
package app.feature.listener;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import b.t.SharedHelpers;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureLocationListener implements LocationListener {

  public FeatureLocationListener(FeatureActivity featureActivity) {
  }

  @Override
  public void onLocationChanged(Location location) {
    // A coordinate of exactly 0 is skipped and keeps its previous value; each axis is checked on
    // its own, so one can update without the other.
    if (location.getLatitude() != 0) {
      SharedHelpers.latitude = location.getLatitude();
    }
    if (location.getLongitude() != 0) {
      SharedHelpers.longitude = location.getLongitude();
    }
  }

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
