package app.listeners;

import com.selvibex.maduraikavalan.main.NotificationDetailsActivity;

import org.json.JSONObject;

/**
 * Casts the response to JSONObject but changes nothing on the screen.
 */
public class NotificationDetailsCallback implements c.a.b.s.b_2 {

    public NotificationDetailsCallback(NotificationDetailsActivity notificationDetailsActivity) {
        // do nothing
    }

    @Override
    public void a(Object response) {
        JSONObject jSONObject = (JSONObject) response;
    }
}
