/*
 * JSON request for the quarantine screen that sends the stored token in a "token" header.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

import app.core.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuarantineTokenRequest extends com.android.volley.toolbox.JsonObjectRequest {

  public final QuarantineActivity activity;

  public QuarantineTokenRequest(QuarantineActivity activity, int method, String url,
      JSONObject jsonRequest,
      com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
    super(method, url, jsonRequest, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getHeaders() {
    // Volley calls getHeaders when the request is performed, so the token is read at send time;
    // this map replaces the default headers, leaving "token" as the only one set here.
    final Map<String, String> headers = new HashMap<>();
    headers.put("token", AppPrefs.getToken(activity.context));
    return headers;
  }
}
