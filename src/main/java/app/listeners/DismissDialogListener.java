/*
 * Dialog button listener that dismisses whichever dialog invoked it. The LockedHouse constructor
 * argument is ignored and no state is held.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selvibex.maduraikavalan.main.LockedHouse;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(LockedHouse house) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
