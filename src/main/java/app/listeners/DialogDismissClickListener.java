/*
 * Click listener that dismisses the AlertDialog passed in at construction. The LockedHouse
 * argument is accepted but not kept, and the listener holds no other state.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

import com.selvibex.maduraikavalan.main.LockedHouse;

public class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(LockedHouse house, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        int sdkInt = Build.VERSION.SDK_INT;
        this.dialog.dismiss();
    }
}
