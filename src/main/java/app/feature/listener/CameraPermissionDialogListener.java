/*
 * Dialog button handler that asks at runtime for camera and external-storage write permission. The
 * answer arrives in the activity's permission-result callback with request code 200.
 */
package app.feature.listener;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

public class CameraPermissionDialogListener implements DialogInterface.OnClickListener {
    public final QuatCapActivity activity;

    public CameraPermissionDialogListener(QuatCapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runtime permission requests exist only from API 23, so on older versions nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= 23)
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
    }
}
