/*
 * Volley error callback for a request started from IMEIActivity. Its constructor stores nothing,
 * and its error handler runs no code.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.IMEIActivity;

public class ImeiErrorListener2 implements Response.ErrorListener {


    public ImeiErrorListener2(IMEIActivity imeiActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Request errors are ignored here.
    }
}
