/*
 * Volley success handler for the notification details screen that does nothing with the response
 * and keeps no reference to the activity.
 */
package app.listeners;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.main.NotificationDetailsActivity;

import org.json.JSONObject;

public class NotificationDetailsCallback implements Response.Listener<JSONObject> {

    public NotificationDetailsCallback(NotificationDetailsActivity notificationDetailsActivity) {
        // do nothing
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
    }
}
