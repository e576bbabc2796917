/*
 * Dialog click handler that opens the system location settings screen for whatever button or index
 * is passed as which; the activity is kept only to start that screen from it.
 */
package app.feature.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineLocationDialogListener implements DialogInterface.OnClickListener {

  public final QuarantineActivity activity;

  public QuarantineLocationDialogListener(QuarantineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.startActivity(new Intent(
        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
