package app.feature.listener;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

import app.core.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuarantineTokenRequest extends c.a.b.a.i {

  public final QuarantineActivity activity;

  public QuarantineTokenRequest(QuarantineActivity activity, int method, String url,
      JSONObject jsonRequest,
      c.a.b.s.b_2 listener, c.a.b.s.a_2 errorListener) {
    super(method, url, jsonRequest, listener, errorListener);
    this.activity = activity;
  }

  /**
   * Sends the stored token as a "token" header; built on each call, so the latest stored value is
   * used.
   */
  @Override
  public Map<String, String> d() {
    final Map<String, String> headers = new HashMap<>();
    headers.put("token", AppPrefs.getToken(activity.context));
    return headers;
  }
}
