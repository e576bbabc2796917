/*
 * Volley error handler for the profile screen that, for server errors that carry a response,
 * decodes the response body as text and parses it as JSON.
 */
package app.listeners;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.selvibex.maduraikavalan.main.ProfileActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileErrorListener implements Response.ErrorListener {

    public ProfileErrorListener(ProfileActivity profileActivity) {
        // do nothing
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // The body is read only for ServerError errors.
        if (error instanceof ServerError) {
            // A VolleyError can arrive without a response, so the body is read only when one
            // exists.
            if (networkResponse != null) {
                try {
                    // The charset comes from the response's Content-Type header, with utf-8 as the
                    // fallback; a decoding or parse failure is only printed.
                    new JSONObject(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
