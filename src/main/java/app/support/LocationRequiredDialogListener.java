/*
 * Handles a press on the dialog shown when location is required. It calls hideProgress, closes
 * SelectAddressActivity, and shows a short toast saying location must be enabled.
 */
package app.support;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

public class LocationRequiredDialogListener implements DialogInterface.OnClickListener {
    public final SelectAddressActivity activity;

    public LocationRequiredDialogListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hideProgress();
        // The toast below still uses the activity's context after finish has been called; finish
        // only queues the close, so that context can still show the toast.
        activity.finish();
        Toast.makeText(activity.context, "You must enable the location to use Quarantine", Toast.LENGTH_SHORT).show();
    }
}
