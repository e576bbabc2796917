/*
 * Handles a failed Volley request made from LockedHouse. It first stops location updates when
 * current-location mode is on and closes the data helper's dialog. It then chooses whether to show
 * a "Try Again" toast from the error type and the server's JSON body.
 */
package app.listeners;

import android.widget.Toast;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.LockedHouse;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationErrorListener implements Response.ErrorListener {
    public final LockedHouse lockedHouse;

    public LocationErrorListener(final LockedHouse lockedHouse) {
        this.lockedHouse = lockedHouse;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Cleanup runs first, whatever the error is.
        if (lockedHouse.addressType.equalsIgnoreCase(lockedHouse.getResources().getString(R.string.CurrentLocation)))
            lockedHouse.locationManager.removeUpdates(LockedHouse.getLocationListener(lockedHouse));
        // Runs for every error, so the dialog is closed before any toast appears.
        lockedHouse.dataHelper.dismissDialog();
        // Only ServerError errors whose response is not null are parsed. Errors that are not
        // ServerError show "Try Again".
        if (error instanceof ServerError) {
            // A ServerError with a null networkResponse ends here with no toast.
            if (networkResponse != null) {
                try {
                    // A decoding or JSON parse failure is caught here and shows "Try Again".
                    String str = new String(networkResponse.data,
                            HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                    JSONObject jsonObject = new JSONObject(str);
                    // Any other "error" value, such as "false", shows no toast. A missing "error"
                    // key throws JSONException and reaches the catch below.
                    if (jsonObject.getString("error").equals("true")) {
                        Toast.makeText(lockedHouse, "Try Again", Toast.LENGTH_LONG).show();
                    }

                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(lockedHouse, "Try Again", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(lockedHouse, "Try Again", Toast.LENGTH_LONG).show();
        }
    }
}
