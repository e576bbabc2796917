/*
 * Volley JSON request for ProfileActivity that attaches the stored token as a header. The activity
 * itself is the context passed to AppPrefs to read the token.
 */
package app.listeners;

import app.core.AppPrefs;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import com.selvibex.maduraikavalan.main.ProfileActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfileTokenRequest extends JsonObjectRequest {
    public final ProfileActivity profileActivity;

    public ProfileTokenRequest(final ProfileActivity profileActivity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.profileActivity = profileActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Replaces any default headers with a map holding only "token". Volley calls this at send
        // time, so a token saved after the request is built is still the one sent.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(profileActivity));
        return params;
    }
}
