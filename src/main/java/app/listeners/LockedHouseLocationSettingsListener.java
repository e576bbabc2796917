/*
 * Dialog button handler that sends the user from LockedHouse to the system location settings
 * screen. It keeps the activity only so it can start that screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selvibex.maduraikavalan.main.LockedHouse;

public class LockedHouseLocationSettingsListener implements DialogInterface.OnClickListener {
    public final LockedHouse lockedHouse;

    public LockedHouseLocationSettingsListener(final LockedHouse lockedHouse) {
        this.lockedHouse = lockedHouse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts the settings activity on top of LockedHouse, which stays in the back stack.
        lockedHouse.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
