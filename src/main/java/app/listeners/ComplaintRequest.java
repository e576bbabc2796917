/*
 * JSON request used by the complaint screen that acts as Volley's JsonObjectRequest except for its
 * headers, which carry the token saved in AppPrefs for the screen's context.
 */
package app.listeners;

import com.selvibex.maduraikavalan.main.FileComplaint;

import java.util.HashMap;
import java.util.Map;

import app.core.AppPrefs;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import org.json.JSONObject;

public class ComplaintRequest extends JsonObjectRequest {
    public final FileComplaint complaint;

    public ComplaintRequest(FileComplaint complaint, int method, String url, JSONObject jsonObject, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(method, url, jsonObject, callback, errorListener);
        this.complaint = complaint;
    }

    // Attaches the saved token to the request.
    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is returned, so "token" is the only header this method supplies; Volley asks
        // for headers when it sends the request.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getToken(complaint.context));
        return params;
    }
}
