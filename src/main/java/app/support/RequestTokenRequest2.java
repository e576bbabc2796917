/*
 * Volley JsonObjectRequest for RequestActivity that adds a "token" header. The header value is
 * read from AppPrefs each time Volley asks for headers.
 */
package app.support;

import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppPrefs;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public class RequestTokenRequest2 extends JsonObjectRequest {
    public final RequestActivity activity;

    public RequestTokenRequest2(RequestActivity activity, int method, String url, JSONObject jsonObject, Listener<JSONObject> responseListener, ErrorListener errorListener) {
        super(method, url, jsonObject, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on every call, so the token is read at send time and this is the
        // only header set here.
        Map<String, String> params = new HashMap<>();
        // The token is looked up through the activity's context, so the activity passed in must
        // stay non-null for the life of the request.
        params.put("token", AppPrefs.getToken(activity.context));
        return params;
    }
}
