/*
 * Volley error callback for the support screen: it prints the stack trace and dismisses the
 * progress dialog if it is showing, so a failed call does not leave the dialog up.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.supportmodule.SupportActivity;

public class SupportErrorListener implements Response.ErrorListener {

    public final SupportActivity activity;

    public SupportErrorListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        if (activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
    }
}
