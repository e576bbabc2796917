package app.listeners;

import android.os.Build;
import android.view.View;

import com.selvibex.maduraikavalan.main.LockedHouse;

/**
 * Dismisses the given dialog on any click. The house argument is not stored.
 */
public class DialogDismissClickListener implements View.OnClickListener {
    public final b.a.a.m dialog;

    public DialogDismissClickListener(LockedHouse house, b.a.a.m alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        int sdkInt = Build.VERSION.SDK_INT;
        this.dialog.dismiss();
    }
}
