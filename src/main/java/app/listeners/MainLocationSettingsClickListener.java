/*
 * Dialog button listener on the main screen that opens the system location source settings. It
 * starts the LOCATION_SOURCE_SETTINGS intent from the activity it holds.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvibex.maduraikavalan.main.MainActivity;

public class MainLocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainLocationSettingsClickListener(MainActivity mainWindow) {
        this.activity = mainWindow;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
