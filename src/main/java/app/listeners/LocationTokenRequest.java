package app.listeners;

import app.core.AppPrefs;

import com.selvibex.maduraikavalan.main.LockedHouse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same as ProfileTokenRequest, but the token is read through lockedHouse.context.
 */
public class LocationTokenRequest extends c.a.b.a.i {
    public final LockedHouse lockedHouse;

    public LocationTokenRequest(final LockedHouse lockedHouse, int method, String url, JSONObject jsonRequest, c.a.b.s.b_2 listener, c.a.b.s.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.lockedHouse = lockedHouse;
    }

    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<>();
        // Read on every call to d(), so a later saved token is used.
        params.put("token", AppPrefs.getToken(lockedHouse.context));
        return params;
    }
}
