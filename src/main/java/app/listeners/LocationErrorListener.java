package app.listeners;

import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.LockedHouse;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationErrorListener implements c.a.b.s.a_2 {
    public final LockedHouse lockedHouse;

    public LocationErrorListener(final LockedHouse lockedHouse) {
        this.lockedHouse = lockedHouse;
    }

    @Override
    public void a(c.a.b.w error) {
        c.a.b.m networkResponse = error.a;
        // Only c.a.b.u errors whose response is not null are handled. Every other error is dropped
        // without any message.
        if (error instanceof c.a.b.u) {
            if (networkResponse != null) {
                try {
                    // A decoding or JSON parse failure is caught here, and then updates are not
                    // removed and onRequestFinished is not called.
                    String str = new String(networkResponse.a,
                            b.t.O.a(networkResponse.b, "utf-8"));
                    JSONObject jsonObject = new JSONObject(str);
                    // Cleanup runs before the "error" check, so it happens for any body that
                    // parses, whatever "error" holds.
                    if (lockedHouse.addressType.equalsIgnoreCase(lockedHouse.getResources().getString(R.string.CurrentLocation)))
                        lockedHouse.locationManager.removeUpdates(LockedHouse.getLocationListener(lockedHouse));
                    lockedHouse.dataHelper.onRequestFinished();
                    // "Try Again" is shown only for an "error" value of exactly "true", which is
                    // case-sensitive.
                    if (jsonObject.getString("error").equals("true")) {
                        Toast.makeText(lockedHouse, "Try Again", Toast.LENGTH_LONG).show();
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
