/*
 * Volley error callback for the awareness screen; it ignores the activity passed in and only
 * prints the failure's stack trace.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

public class AwarenessErrorListener implements com.android.volley.Response.ErrorListener {

    public AwarenessErrorListener( AwarenessActivity hostActivity )
    {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
