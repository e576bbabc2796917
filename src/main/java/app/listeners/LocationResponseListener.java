/*
 * Handles a successful Volley JSON reply for LockedHouse's location submission. It shows the
 * server's message, and on success it also stops location updates, clears the form and closes the
 * dialog.
 */
package app.listeners;

import android.widget.Toast;
import com.android.volley.Response;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.LockedHouse;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationResponseListener implements Response.Listener<JSONObject> {
    public final LockedHouse lockedHouse;

    public LocationResponseListener(final LockedHouse lockedHouse) {
        this.lockedHouse = lockedHouse;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            // A missing "success" or "message" key throws JSONException, so no toast shows and
            // dismissDialog is not called.
            String success = response.getString("success");

            // The comparison ignores case, so "TRUE" also succeeds. Any other value, including
            // "false", takes the else branch.
            if (success.equalsIgnoreCase("true")) {
                Toast.makeText(lockedHouse, response.getString("message"), Toast.LENGTH_LONG).show();
                // Location updates are removed only in current-location mode, by comparing
                // addressType with the CurrentLocation string resource.
                if (lockedHouse.addressType.equalsIgnoreCase(lockedHouse.getResources().getString(R.string.CurrentLocation)))
                    lockedHouse.locationManager.removeUpdates(LockedHouse.getLocationListener(lockedHouse));
                // On success both data helper calls run. Failure runs only dismissDialog.
                lockedHouse.dataHelper.clearEditTexts(lockedHouse.rootView);
                lockedHouse.dataHelper.dismissDialog();
            } else {
                // The message is still shown on failure, and the form fields keep their contents.
                Toast.makeText(lockedHouse, response.getString("message"), Toast.LENGTH_LONG).show();
                lockedHouse.dataHelper.dismissDialog();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
