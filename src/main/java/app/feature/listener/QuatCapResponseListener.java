/*
 * Volley success callback that closes the host's progress dialog and finishes the activity when
 * the reply contains a "success" key.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QuatCapResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    public final QuatCapActivity activity;

    public QuatCapResponseListener( QuatCapActivity hostActivity )
    {
        activity = hostActivity;
    }

    @Override
    public void onResponse( JSONObject jsonResponse )
    {

        // The dialog is dismissed before parsing, so it closes even when the reply lacks
        // "success".
        if( activity.progressDialog != null && activity.progressDialog.isShowing() )
        {
            activity.progressDialog.dismiss();
        }

        try {

            // A missing "success" key throws and skips finish()
            jsonResponse.getString( "success" );
            // The value is not checked, so a reply of "false" still finishes the activity.
            activity.finish();

        } catch( JSONException e ) {
            e.printStackTrace();
        }
    }
}
