package app.listeners;

import com.selvibex.maduraikavalan.main.NotificationDetailsActivity;

/**
 * Takes no action when the notification details request fails.
 */
public class NotificationDetailsErrorListener implements c.a.b.s.a_2 {

    public NotificationDetailsErrorListener(NotificationDetailsActivity notificationDetailsActivity) {
        // do nothing
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
