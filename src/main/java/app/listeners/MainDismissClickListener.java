/*
 * Dialog button listener on the main screen that dismisses the dialog it is attached to. The
 * activity argument is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selvibex.maduraikavalan.main.MainActivity;

public class MainDismissClickListener implements DialogInterface.OnClickListener {
    public MainDismissClickListener(MainActivity mainWindow) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
