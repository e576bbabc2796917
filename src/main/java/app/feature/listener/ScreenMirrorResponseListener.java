/*
 * Volley success callback for the screen-mirror request; it reads "success" without using its
 * value and prints a stack trace when that key is missing.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenMirrorResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    public ScreenMirrorResponseListener( ScreenMirrorActivity activity )
    {
    }

    @Override
    public void onResponse( JSONObject jsonResponse )
    {

        try
        {
            jsonResponse.getString( "success" );
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }
    }
}
