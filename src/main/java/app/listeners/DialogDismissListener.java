/*
 * Click handler that closes the AlertDialog passed to it; the FileComplaint argument is accepted
 * but not kept.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

import com.selvibex.maduraikavalan.main.FileComplaint;

public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(FileComplaint complaint, AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        int sdkVersion = Build.VERSION.SDK_INT;
        dialog.dismiss();
    }
}
