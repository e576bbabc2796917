/*
 * Location listener for the quarantine form. Each fix is stored as text in the activity's latitude
 * and longitude fields, and non-zero coordinates are copied into SharedHelpers. A fix arriving
 * while the loading dialog shows closes it and runs a QuarantineTextUpdater; whenever addressInput
 * exists a QuarantineTextCheck runs too. runOnUiThread runs each at once when already on the UI
 * thread and posts it otherwise.
 */
package app.feature.listener;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import b.t.SharedHelpers;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineLocationListener implements LocationListener {

  public final QuarantineActivity activity;

  public QuarantineLocationListener(QuarantineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocationChanged(Location location) {
    // The activity strings take the raw values, zeros included, unlike the SharedHelpers copies
    // below.
    activity.longitude = String.valueOf(location.getLongitude());
    activity.latitude = String.valueOf(location.getLatitude());
    // A zero latitude or longitude is not copied to SharedHelpers.latitude or SharedHelpers.longitude, so those keep the previous
    // value.
    if (location.getLatitude() != 0) {
      SharedHelpers.latitude = location.getLatitude();
    }
    if (location.getLongitude() != 0) {
      SharedHelpers.longitude = location.getLongitude();
    }
    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
      activity.loadingDialog.dismiss();
      // Only the first fix after the dialog appears takes this branch, because the dialog is
      // dismissed right here.
      activity.runOnUiThread(new QuarantineTextUpdater(this));
    }
    if (activity.addressInput != null) {
      activity.runOnUiThread(new QuarantineTextCheck(this));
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
