package app.listeners;

import com.selvibex.maduraikavalan.main.NotificationActivity;

/**
 * Takes no action when the notifications request fails.
 */
public class NotificationErrorListener implements c.a.b.s.a_2 {

    public NotificationErrorListener(NotificationActivity notificationActivity) {
        // do nothing
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
