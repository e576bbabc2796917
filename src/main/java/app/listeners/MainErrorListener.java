/*
 * Volley error handler for the main screen that ignores every error; the activity passed in is not
 * stored.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.MainActivity;

public class MainErrorListener implements Response.ErrorListener {

    public MainErrorListener(MainActivity mainActivity) {
        // do nothing
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
