/*
 * Volley JSON request that sends the stored token as a "token" header. The token is read through
 * the activity's context each time Volley asks for headers.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppPrefs;

public class AuthenticatedRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public final FeatureActivity activity;

    public AuthenticatedRequest(FeatureActivity activity, int method, String url, JSONObject object, com.android.volley.Response.Listener<JSONObject> jsonObjectB, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, object, jsonObjectB, errorListener);
        this.activity = activity;
    }

    /**
     * Builds a new map holding only the token header, so no headers from the superclass are sent.
     */
    @Override
    public Map<String, String> getHeaders() {
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("token", AppPrefs.getToken(activity.context));
        return headers;
    }
}
