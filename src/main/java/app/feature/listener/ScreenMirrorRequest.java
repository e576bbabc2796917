package app.feature.listener;

import app.core.AppPrefs;
import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request for ScreenMirrorActivity. Each call to getHeaders builds a fresh map whose only entry is
 * "token", read from activity.context when called.
 */
public class ScreenMirrorRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final ScreenMirrorActivity activity;

    public ScreenMirrorRequest( ScreenMirrorActivity context, int method, String url, JSONObject jsonRequest,
                             com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener )
    {
        super( method, url, jsonRequest, listener, errorListener );
        activity = context;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> postMap = new HashMap<String, String>();

        String token = AppPrefs.getToken( activity.context );
        postMap.put( "token", token );

        return postMap;
    }
}
