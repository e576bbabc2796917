/*
 * Dialog button listener on the main screen that requests fine location permission with request
 * code 100. The result arrives through the activity's permission callback.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Build;

import com.selvibex.maduraikavalan.main.MainActivity;

public class LocationPermissionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LocationPermissionClickListener(MainActivity mainWindow) {
        this.activity = mainWindow;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Runtime permission requests exist only from API 23, so on older devices the click does
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            this.activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 100);
        }
    }
}
