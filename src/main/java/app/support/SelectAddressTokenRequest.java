/*
 * Volley JsonObjectRequest for SelectAddressActivity that sends a "token" header taken from
 * AppPrefs. The method, URL, body and listeners are passed straight through to JsonObjectRequest.
 */
package app.support;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppPrefs;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public class SelectAddressTokenRequest extends JsonObjectRequest {
    public final SelectAddressActivity activity;

    public SelectAddressTokenRequest(SelectAddressActivity activity, int post, String sendToServerURL, JSONObject jsonObject, Listener<JSONObject> responseListener, ErrorListener errorListener) {
        super(post, sendToServerURL, jsonObject, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so the token is read at send time, and "token" is the
        // only header this override supplies.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(activity.context));
        return params;
    }
}
