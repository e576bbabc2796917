/*
 * Volley error listener for the main screen that ignores every error and keeps no reference to the
 * activity.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.MainActivity;

public class MainNoOpResponseListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    public MainNoOpResponseListener(MainActivity mainWindow) {
    }
}
