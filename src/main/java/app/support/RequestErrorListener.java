/*
 * Volley error callback for the request list: it prints the stack trace and dismisses the
 * activity's progress dialog if it is showing, so a failed load does not leave the dialog up.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

public class RequestErrorListener implements Response.ErrorListener {

    public final RequestActivity activity;

    public RequestErrorListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        if (activity.progressDialog.isShowing()){
            activity.progressDialog.dismiss();
        }

    }
}
