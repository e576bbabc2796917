/*
 * Dialog button handler that opens the system location-source settings screen from
 * SelectAddressActivity. Any button it is attached to behaves the same, whatever the value of
 * which.
 */
package app.support;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

public class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final SelectAddressActivity activity;

    public LocationSettingsDialogListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is used only as the launcher of this settings intent.
        activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
