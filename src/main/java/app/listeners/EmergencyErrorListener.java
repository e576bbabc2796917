/*
 * Volley error handler for the emergency contacts screen that ignores every error, so a failed
 * load leaves the list as it was.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.EmergencyContactActivity;

public class EmergencyErrorListener implements Response.ErrorListener {

    public EmergencyErrorListener(EmergencyContactActivity emergencyContactActivity) {
        // do nothing
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
