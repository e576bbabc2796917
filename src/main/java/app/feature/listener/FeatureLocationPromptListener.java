/*
 * Dialog click handler that opens the system location settings screen for any button or index
 * passed as which; the activity is kept only to start that screen.
 */
package app.feature.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureLocationPromptListener implements DialogInterface.OnClickListener {

  public final FeatureActivity activity;

  public FeatureLocationPromptListener(FeatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.startActivity(new Intent(
        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
