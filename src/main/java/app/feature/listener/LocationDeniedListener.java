/*
 * Handles a dialog button click by optionally dismissing the registration dialog, then closing the
 * quarantine activity and telling the user that location must be enabled.
 */
package app.feature.listener;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

// Location denied listener for the alert dialog
public class LocationDeniedListener implements DialogInterface.OnClickListener {
    public final QuarantineActivity activity;
    public final String buttonType;

    public LocationDeniedListener(QuarantineActivity activity, String buttonType) {
        this.activity = activity;
        this.buttonType = buttonType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the "btn" type, in any case, dismisses the registration dialog first; exceptions
        // from the helper are swallowed.
        if (buttonType.equalsIgnoreCase("btn")) {
            try {
                if (activity.registrationHelper.isDialogShowing()) {
                    activity.registrationHelper.dismissDialog();
                }
            } catch (Exception ex) {
            }
        }

        // Finishing and the toast run whatever the button type, so a click through this listener
        // leaves the quarantine screen.
        activity.finish();
        Toast.makeText(activity.context, "You must enable the location to use Quarantine", Toast.LENGTH_SHORT).show();
    }
}
