package app.feature.listener;

import app.core.AppPrefs;
import com.selvibex.maduraikavalan.feature.QuatCapActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request for QuatCapActivity. Each call to getHeaders builds a fresh map holding only "token", read
 * from activity.activityContext at that moment.
 */
public class QuatCapRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final QuatCapActivity activity;

    public QuatCapRequest( QuatCapActivity context, int method, String url, JSONObject jsonRequest,
                           com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener )
    {
        super( method, url, jsonRequest, listener, errorListener );
        activity = context;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> postMap = new HashMap<String, String>();

        String token = AppPrefs.getToken( activity.activityContext );
        postMap.put( "token", token );

        return postMap;
    }
}
