/*
 * Dialog button handler that opens the system location source settings screen. The pressed button
 * and the dialog itself are not checked.
 */
package app.feature.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

public class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final QuatCapActivity activity;

    public LocationSettingsDialogListener(QuatCapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
