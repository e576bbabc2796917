/*
 * Dialog button handler that dismisses the dialog it belongs to, whichever button was pressed; the
 * activity argument is ignored.
 */
package app.feature.listener;

import android.content.DialogInterface;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    @SuppressWarnings("unused")
    public DismissDialogListener(QuatCapActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
