/*
 * Dialog button handler that opens the system location settings screen through the
 * LOCATION_SOURCE_SETTINGS action, with MainActivity left open underneath.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvibex.maduraikavalan.main.MainActivity;

public class LocationSettingsListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public LocationSettingsListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
