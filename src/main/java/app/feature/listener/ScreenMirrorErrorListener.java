/*
 * Volley error callback for the screen-mirror screen; it keeps no reference to the activity and
 * only prints the stack trace.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

public class ScreenMirrorErrorListener implements com.android.volley.Response.ErrorListener {

    public ScreenMirrorErrorListener( ScreenMirrorActivity activity )
    {
    }

    @Override
    public void onErrorResponse( com.android.volley.VolleyError error )
    {
        error.printStackTrace();
    }
}
