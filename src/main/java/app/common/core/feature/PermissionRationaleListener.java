/*
 * Keeps the activity it was built with and, on a click of any dialog button it is set on, calls
 * that activity's location request with "normal".
 */
package app.common.core.feature;

import android.content.DialogInterface;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

/**
 * OK on the "You need to allow address" dialog: asks for the permissions again, quietly (no
 * loading dialog), through the activity's usual location request.
 */
public class PermissionRationaleListener implements DialogInterface.OnClickListener {
  public final QuarantineActivity activity;

  public PermissionRationaleListener(QuarantineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.requestLocation("normal");
  }
}
