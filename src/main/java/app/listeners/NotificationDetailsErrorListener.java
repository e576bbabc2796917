/*
 * Volley error handler for the notification details screen that ignores every error and keeps no
 * reference to the activity.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.NotificationDetailsActivity;

public class NotificationDetailsErrorListener implements Response.ErrorListener {

    public NotificationDetailsErrorListener(NotificationDetailsActivity notificationDetailsActivity) {
        // do nothing
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
