/*
 * Volley JSON request that sends the stored token as a request header, reading it through the
 * detector's context each time the headers are built.
 */
package app.feature.listener;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvibex.maduraikavalan.feature.FakeDetector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppPrefs;

// JSON object request that attaches the stored token
public class TokenRequest extends JsonObjectRequest {

    public final FakeDetector detector;

    public TokenRequest(FakeDetector detector, int method, String url, JSONObject requestBody,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        super(method, url, requestBody, listener, errorListener);

        this.detector = detector;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map holding only the token header is returned in place of the parent's headers,
        // so that header is the only custom one sent.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(detector.context));
        return params;
    }
}
