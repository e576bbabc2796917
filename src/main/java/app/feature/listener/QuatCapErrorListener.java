/*
 * Volley error callback that closes the host activity's progress dialog if it is showing, then
 * prints the error.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

public class QuatCapErrorListener implements com.android.volley.Response.ErrorListener {

    public final QuatCapActivity activity;

    public QuatCapErrorListener( QuatCapActivity hostActivity )
    {
        activity = hostActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        // The null check covers a dialog that was never created.
        if( activity.progressDialog != null && activity.progressDialog.isShowing() )
        {
            activity.progressDialog.dismiss();
        }
        error.printStackTrace();
    }
}
