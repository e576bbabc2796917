/*
 * Runnable that always overwrites the address field with reverseGeocode of the current
 * SharedHelpers coordinates, whatever the field already holds.
 */
package app.feature.listener;
import b.t.SharedHelpers;

public class QuarantineTextUpdater implements java.lang.Runnable
{
    public final QuarantineLocationListener activity;

    public QuarantineTextUpdater(QuarantineLocationListener activity)
    {
        this.activity = activity;
    }

    public void run()
    {

        activity.activity.addressInput.setText((activity.activity.reverseGeocode(SharedHelpers.latitude, SharedHelpers.longitude)));

    }
}
