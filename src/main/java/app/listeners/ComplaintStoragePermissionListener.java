/*
 * Dialog button handler for the complaint screen whose click asks FileComplaint to request camera
 * permissions, the same as ComplaintPermissionListener.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Build;

import com.selvibex.maduraikavalan.main.FileComplaint;

/**
 * Calls requestCameraPermissions when the dialog is confirmed.
 */
public class ComplaintStoragePermissionListener implements DialogInterface.OnClickListener {

    public final FileComplaint complaint;

    public ComplaintStoragePermissionListener(FileComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Runtime requests exist only from API 23 (M); below that the click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            complaint.requestCameraPermissions();
        }
    }
}
