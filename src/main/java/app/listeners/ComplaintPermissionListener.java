/*
 * Dialog button handler that asks the complaint screen to request camera permissions.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Build;

import com.selvibex.maduraikavalan.main.FileComplaint;

public class ComplaintPermissionListener implements DialogInterface.OnClickListener {

    public final FileComplaint complaint;

    public ComplaintPermissionListener(FileComplaint complaint) {
        this.complaint = complaint;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Runtime permission requests exist only from API 23 (M); on older versions the click does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            complaint.requestCameraPermissions();
        }
    }
}
