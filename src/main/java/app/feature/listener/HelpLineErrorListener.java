/*
 * Volley error callback for the help-line screen; it keeps no reference to the activity and only
 * prints the stack trace.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

public class HelpLineErrorListener implements com.android.volley.Response.ErrorListener {

    public HelpLineErrorListener( HelpLineActivity activity )
    {

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {

        error.printStackTrace();
    }
}
