/*
 * Volley error listener for the locked-house screen that ignores every error. The constructor
 * argument is not stored.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.LockedHouse;

public class HouseNoOpResponseListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    public HouseNoOpResponseListener(LockedHouse house) {
    }
}
