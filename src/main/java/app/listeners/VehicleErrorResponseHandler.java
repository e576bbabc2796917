/*
 * Handles a failed vehicle request on the TheftVehileActivity screen. For a ServerError that
 * carries a response, it decodes the body with the charset named in its headers and parses it as
 * JSON. Then, for every error, it shows the error's message in a long toast.
 */
package app.listeners;

import android.widget.Toast;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import com.selvibex.maduraikavalan.main.TheftVehileActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleErrorResponseHandler implements Response.ErrorListener {
    public final TheftVehileActivity activity;

    public VehicleErrorResponseHandler(TheftVehileActivity vehicleItemActivity) {
        this.activity = vehicleItemActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // Body parsing runs only for a ServerError that has a response.
        if (volleyError instanceof ServerError) {
            if (networkResponse != null) {
                // Decoding falls back to UTF-8 when the headers name no charset. Encoding and JSON
                // failures are only printed and do not prevent the toast.
                try {
                    // parse the response body with the charset from its headers
                    new JSONObject(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")));
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    unsupportedEncodingException.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every kind of error, whether or not a body was parsed.
        Toast.makeText(activity.context, volleyError.getMessage(), Toast.LENGTH_LONG).show();
    }
}
