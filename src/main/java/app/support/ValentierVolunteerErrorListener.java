/*
 * Volley error callback for volunteer registration: it prints the stack trace and cancels the
 * loading dialog if it is showing, so a failed call does not leave the dialog up.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

public class ValentierVolunteerErrorListener implements Response.ErrorListener {

    public final ValentierActivity activity;

    public ValentierVolunteerErrorListener(ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        if (activity.loadingDialog.isShowing()){
            activity.loadingDialog.cancel();
        }
    }
}
