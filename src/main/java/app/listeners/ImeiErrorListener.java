/*
 * Volley error handler for the IMEI screen that ignores every error, so no result dialog appears.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.IMEIActivity;

public class ImeiErrorListener implements Response.ErrorListener {

    public ImeiErrorListener(IMEIActivity iMEIActivity) {
        // do nothing
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
