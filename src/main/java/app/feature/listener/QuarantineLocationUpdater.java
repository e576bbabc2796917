/*
 * Runnable that fills addressInput with reverseGeocode of the coordinates last stored in
 * SharedHelpers, that is the latest non-zero fix, not the activity's own latitude and longitude
 * strings.
 */
package app.feature.listener;

import b.t.SharedHelpers;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineLocationUpdater implements Runnable {
  public final QuarantineActivity activity;
  public QuarantineLocationUpdater(QuarantineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.addressInput.setText(activity.reverseGeocode(SharedHelpers.latitude, SharedHelpers.longitude));
  }
}
