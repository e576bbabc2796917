/*
 * Dismisses the quarantine activity's registration dialog when a dialog is cancelled, but only for
 * listeners created with the "btn" type.
 */
package app.feature.listener;

import android.content.DialogInterface;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

// Cancel listener for the quarantine activity's dialog
public class CancelButtonListener implements DialogInterface.OnCancelListener {
    public final QuarantineActivity activity;
    public final String buttonType;

    public CancelButtonListener(QuarantineActivity activity, String buttonType) {
        this.activity = activity;
        this.buttonType = buttonType;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The match ignores case, so "BTN" also matches; any other type makes the cancel do
        // nothing.
        if (buttonType.equalsIgnoreCase("btn")) {
            // Exceptions from the helper's check or its dismissal are swallowed here.
            try {
                if (activity.registrationHelper.isDialogShowing()) {
                    activity.registrationHelper.dismissDialog();
                }
            } catch (Exception ex) {
            }


        }
    }
}
