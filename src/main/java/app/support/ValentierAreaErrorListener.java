/*
 * Volley error callback for the volunteer screen's area load: it shows a fixed "Something went
 * wrong" toast for the long duration and prints the stack trace.
 */
package app.support;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

public class ValentierAreaErrorListener implements Response.ErrorListener {

    public final ValentierActivity activity;

    public ValentierAreaErrorListener(ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context,"Something went wrong",Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
