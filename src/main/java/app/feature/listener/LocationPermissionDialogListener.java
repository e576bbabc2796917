/*
 * Dialog button handler that asks at runtime for fine and coarse location permission. It uses
 * request code 200, the same code as the camera request.
 */
package app.feature.listener;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

public class LocationPermissionDialogListener implements DialogInterface.OnClickListener {
    public final QuatCapActivity activity;

    public LocationPermissionDialogListener(QuatCapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requests are made only from API 23 up, where runtime permissions exist; on older
        // versions nothing happens.
        if (Build.VERSION.SDK_INT >= 23)
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);

    }
}
