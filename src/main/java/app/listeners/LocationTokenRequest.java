/*
 * Volley JSON request for LockedHouse that sends the user's stored token as a request header. It
 * takes the same arguments as JsonObjectRequest, plus the activity whose context is used to read
 * the token.
 */
package app.listeners;

import app.core.AppPrefs;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import com.selvibex.maduraikavalan.main.LockedHouse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocationTokenRequest extends JsonObjectRequest {
    public final LockedHouse lockedHouse;

    public LocationTokenRequest(final LockedHouse lockedHouse, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.lockedHouse = lockedHouse;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns a new map holding only the "token" header. Volley calls getHeaders while
        // sending, so the token is read from AppPrefs at that moment.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(lockedHouse.context));
        return params;
    }
}
