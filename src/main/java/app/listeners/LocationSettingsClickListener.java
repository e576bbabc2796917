/*
 * Dialog button listener used by the location-disabled dialog in LocationSourceSelectedListener.
 * It opens the system location source settings, started from the owner's LockedHouse activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final LocationSourceSelectedListener owner;

    public LocationSettingsClickListener(LocationSourceSelectedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.house.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
