/*
 * Volley JSON request tied to the awareness screen; method, URL, body and callbacks pass straight
 * to JsonObjectRequest, and only the headers are its own.
 */
package app.feature.listener;

import app.core.AppPrefs;
import com.selvibex.maduraikavalan.feature.AwarenessActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request for AwarenessActivity. Each call to getHeaders builds a fresh map holding only "token", read
 * from activity.hostContext when called.
 */
public class AwarenessRequest extends com.android.volley.toolbox.JsonObjectRequest {

    /**
     * Kept so getHeaders can reach hostContext each time Volley asks for headers.
     */
    public final AwarenessActivity activity;

    public AwarenessRequest( AwarenessActivity context, int method, String url, JSONObject jsonRequest,
                             com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener )
    {
        super( method, url, jsonRequest, listener, errorListener );
        activity = context;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        // The returned map is the whole header set Volley sends for this request.
        Map<String, String> postMap = new HashMap<String, String>();

        // Because the token is read on every call, a token saved after the request was built is
        // still used.
        String token = AppPrefs.getToken( activity.hostContext );
        postMap.put( "token", token );

        return postMap;
    }
}
