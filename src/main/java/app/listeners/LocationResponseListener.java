package app.listeners;

import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.LockedHouse;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationResponseListener implements c.a.b.s.b_2 {
    public final LockedHouse lockedHouse;

    public LocationResponseListener(final LockedHouse lockedHouse) {
        this.lockedHouse = lockedHouse;
    }

    @Override
    public void a(Object o) {
        // Assumes the request delivers a JSONObject.
        JSONObject response = (JSONObject) o;
        try {

            // A missing "success" or "message" key throws JSONException, so no toast shows and
            // onRequestFinished is not called.
            String success = response.getString("success");

            if (success.equalsIgnoreCase("true")) {
                Toast.makeText(lockedHouse, response.getString("message"), Toast.LENGTH_LONG).show();
                // Location updates are removed only when addressType matches the CurrentLocation
                // string, ignoring case.
                if (lockedHouse.addressType.equalsIgnoreCase(lockedHouse.getResources().getString(R.string.CurrentLocation)))
                    lockedHouse.locationManager.removeUpdates(LockedHouse.getLocationListener(lockedHouse));
                // On success both data helper calls run. Failure runs only onRequestFinished.
                lockedHouse.dataHelper.onRequestSuccess(lockedHouse.rootView);
                lockedHouse.dataHelper.onRequestFinished();
            } else {
                Toast.makeText(lockedHouse, response.getString("message"), Toast.LENGTH_LONG).show();
                lockedHouse.dataHelper.onRequestFinished();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
