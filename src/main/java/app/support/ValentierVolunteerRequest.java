/*
 * JSON request for volunteer registration that sends the stored token in a "token" HTTP header;
 * the method, URL, body and both callbacks pass straight through to JsonObjectRequest.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppPrefs;

public class ValentierVolunteerRequest extends JsonObjectRequest {

    public final ValentierActivity activity;

    public ValentierVolunteerRequest(ValentierActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this while building the HTTP request, so the token is read from the activity's
     * context at send time, not when the request is constructed.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", AppPrefs.getToken
                (activity.context));
        return headers;
    }
}
