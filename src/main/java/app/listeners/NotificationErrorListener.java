/*
 * Volley error handler for the notification list screen that ignores every error, leaving the list
 * unchanged.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.NotificationActivity;

public class NotificationErrorListener implements Response.ErrorListener {

    public NotificationErrorListener(NotificationActivity notificationActivity) {
        // do nothing
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
