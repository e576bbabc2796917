package app.feature.listener;

import app.core.AppPrefs;
import com.selvibex.maduraikavalan.feature.QuatCapActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request for QuatCapActivity. Each call to d builds a fresh map holding only "token", read
 * from activity.activityContext at that moment.
 */
public class QuatCapRequest extends c.a.b.a.i {

    public final QuatCapActivity activity;

    public QuatCapRequest( QuatCapActivity context, int method, String url, JSONObject jsonRequest,
                           c.a.b.s.b_2 listener, c.a.b.s.a_2 errorListener )
    {
        super( method, url, jsonRequest, listener, errorListener );
        activity = context;
    }

    @Override
    public Map<String, String> d()
    {
        Map<String, String> postMap = new HashMap<String, String>();

        String token = AppPrefs.getToken( activity.activityContext );
        postMap.put( "token", token );

        return postMap;
    }
}
