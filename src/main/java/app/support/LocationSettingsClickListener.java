package app.support;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

/**
 * Dialog button handler that sends the user from SelectAddressActivity to the system
 * location-source settings screen. It ignores which dialog or button fired it.
 */
public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final SelectAddressActivity activity;

    public LocationSettingsClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This only launches the settings screen; nothing here waits for the user to come back or
        // checks the result.
        activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
