/*
 * Dialog button handler that asks the system for fine-location permission on behalf of
 * LockedHouse.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import com.selvibex.maduraikavalan.main.LockedHouse;

public class LocationPermissionClickListener2 implements DialogInterface.OnClickListener {
    public final LockedHouse lockedHouse;

    public LocationPermissionClickListener2(final LockedHouse lockedHouse) {
        this.lockedHouse = lockedHouse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runtime permission requests exist only from API 23. On older levels the click does
        // nothing. Request code 100 is passed back to LockedHouse's permission result callback.
        if (Build.VERSION.SDK_INT >= 23) {
            lockedHouse.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
    }
}
