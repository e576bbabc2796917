package app.listeners;

import android.os.Build;
import android.view.View;

import com.selvibex.maduraikavalan.main.FileComplaint;

/**
 * Closes the given dialog. The complaint argument is not kept.
 */
public class DialogDismissListener implements View.OnClickListener {

    public final b.a.a.m dialog;

    public DialogDismissListener(FileComplaint complaint, b.a.a.m dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        int sdkVersion = Build.VERSION.SDK_INT;
        dialog.dismiss();
    }
}
