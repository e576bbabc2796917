/*
 * Volley JSON request tied to a ScreenMirror activity. The constructor passes the method, URL,
 * body and both callbacks to JsonObjectRequest, and keeps the activity so that getHeaders can read
 * its context.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppPrefs;

/**
 * Request for the ScreenMirror screen whose getHeaders() map carries the stored token under "token".
 */
public class ScreenMirrorRequest2 extends com.android.volley.toolbox.JsonObjectRequest {

    public final ScreenMirrorActivity activity;

    public ScreenMirrorRequest2(ScreenMirrorActivity activity, int method, String url,
                         JSONObject body, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public java.util.Map<String, String> getHeaders() {
        // A new map is built per call without super.getHeaders(), so the request carries only the
        // token header.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", AppPrefs.getToken(activity.context));
        return headers;
    }
}
