/*
 * Cancel handler for a SelectAddressActivity dialog that calls hideProgress when the dialog is
 * dismissed by cancelling.
 */
package app.support;

import android.content.DialogInterface;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

public class SelectAddressCancelListener implements DialogInterface.OnCancelListener{
    public final SelectAddressActivity activity;

    public SelectAddressCancelListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            // Any exception from hideProgress is caught and dropped, so a failure there cannot
            // crash the cancel path.
            activity.hideProgress();
        } catch (Exception e){}
    }
}
