/*
 * Volley error callback for the support screen: it shows a fixed "Something went wrong" toast for
 * the long duration and prints the stack trace, without touching any dialog.
 */
package app.support;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.supportmodule.SupportActivity;

public class SupportErrorHandler implements Response.ErrorListener {

    public final SupportActivity activity;

    public SupportErrorHandler(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context,"Something went wrong",Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
