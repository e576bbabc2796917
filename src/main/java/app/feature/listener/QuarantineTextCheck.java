/*
 * Runnable for the quarantine form. It fills the address field from the reverse-geocoded
 * SharedHelpers latitude and longitude when the field is blank, then closes the registration
 * helper's dialog if it is showing.
 */
package app.feature.listener;

import android.text.TextUtils;
import b.t.SharedHelpers;

public class QuarantineTextCheck implements java.lang.Runnable
{
    public final QuarantineLocationListener activity;

    public QuarantineTextCheck(QuarantineLocationListener listener)
    {
        activity = listener;
    }

    public void run()
    {
        // Text the user typed is kept; only an empty or whitespace-only field is overwritten.
        if(TextUtils.isEmpty(activity.activity.addressInput.getText().toString().trim())){

            activity.activity.addressInput.setText((activity.activity.reverseGeocode(SharedHelpers.latitude, SharedHelpers.longitude)));

        }
        // Any exception from isDialogShowing or dismissDialog is swallowed.
        try {
            if (activity.activity.registrationHelper.isDialogShowing()) {
                activity.activity.registrationHelper.dismissDialog();
            }
        } catch (Exception ignored) {
        }
    }
}
