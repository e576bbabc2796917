package app.listeners;

import android.widget.Toast;

import com.selvibex.maduraikavalan.main.TheftVehileActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleErrorResponseHandler implements c.a.b.s.a_2 {
    public final TheftVehileActivity activity;

    public VehicleErrorResponseHandler(TheftVehileActivity vehicleItemActivity) {
        this.activity = vehicleItemActivity;
    }

    @Override
    public void a(c.a.b.w volleyError) {
        c.a.b.m networkResponse = volleyError.a;
        // Body parsing runs only for a c.a.b.u error that has a response.
        if (volleyError instanceof c.a.b.u) {
            if (networkResponse != null) {
                try {
                    // parse the response body with the charset from its headers
                    new JSONObject(new String(networkResponse.a, b.t.O.a(networkResponse.b, "utf-8")));
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    // Parse failures are only logged.
                    unsupportedEncodingException.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The toast is shown for every error type, parsed or not.
        Toast.makeText(activity.context, volleyError.getMessage(), Toast.LENGTH_LONG).show();
    }
}
