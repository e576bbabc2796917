package app.listeners;

import com.selvibex.maduraikavalan.main.FileComplaint;

import java.util.HashMap;
import java.util.Map;

import app.core.AppPrefs;
import org.json.JSONObject;

/**
 * Complaint request that adds a token entry read from AppPrefs.
 */
public class ComplaintRequest extends c.a.b.a.i {
    public final FileComplaint complaint;

    public ComplaintRequest(FileComplaint complaint, int method, String url, JSONObject jsonObject, c.a.b.s.b_2 callback, c.a.b.s.a_2 errorListener) {
        super(method, url, jsonObject, callback, errorListener);
        this.complaint = complaint;
    }

    // Attaches the saved token to the request.
    @Override
    public Map<String, String> d() {
        // The token is read from prefs on every call, so a newly saved token is picked up.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(complaint.context));
        return params;
    }
}
