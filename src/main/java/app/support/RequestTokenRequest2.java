package app.support;

import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppPrefs;
import c.a.b.a.i;
import c.a.b.s.a_2;
import c.a.b.s.b_2;

/**
 * Request that attaches the stored token to every call made with it.
 */
public class RequestTokenRequest2 extends i {
    public final RequestActivity activity;

    public RequestTokenRequest2(RequestActivity activity, int post, String sendToServerURL, JSONObject jsonObject, b_2 responseListener, a_2 errorListener) {
        super(post, sendToServerURL, jsonObject, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> d() {
        // A new map is built per call, so a token changed in AppPrefs is picked up by the next
        // request.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(activity.context));
        return params;
    }
}
