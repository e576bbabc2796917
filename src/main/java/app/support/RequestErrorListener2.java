/*
 * Volley error callback for RequestActivity calls. It shows a long "Something went wrong" toast
 * and prints the error's stack trace.
 */
package app.support;

import android.widget.Toast;

import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class RequestErrorListener2  implements ErrorListener {
    public final RequestActivity activity;

    public RequestErrorListener2(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The same generic message is shown for every kind of Volley error, whether network,
        // timeout or server.
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
