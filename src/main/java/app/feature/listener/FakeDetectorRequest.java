/*
 * Volley JSON request tied to a FakeDetector screen. The constructor passes the method, URL, body
 * and both callbacks straight to JsonObjectRequest, and keeps the screen so that getHeaders can
 * reach its context.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FakeDetector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppPrefs;

/**
 * Request for the FakeDetector screen whose getHeaders() map carries the stored token under "token".
 */
public class FakeDetectorRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public final FakeDetector detector;

    public FakeDetectorRequest(FakeDetector fakeDetector, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.detector = fakeDetector;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call and super.getHeaders() is never consulted, so the
        // request sends only this token header.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("token", AppPrefs.getToken(detector.context));
        return hashMap;
    }
}
