package app.support;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppPrefs;
import c.a.b.a.i;
import c.a.b.s.a_2;
import c.a.b.s.b_2;

/**
 * Request that adds the stored token; it is read from AppPrefs each time the map is built.
 */
public class SelectAddressTokenRequest extends i {
    public final SelectAddressActivity activity;

    public SelectAddressTokenRequest(SelectAddressActivity activity, int post, String sendToServerURL, JSONObject jsonObject, b_2 responseListener, a_2 errorListener) {
        super(post, sendToServerURL, jsonObject, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(activity.context));
        return params;
    }
}
