/*
 * Click handler that closes the notification list screen by finishing the NotificationActivity it
 * holds.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.NotificationActivity;

public class NotificationCloseListener implements View.OnClickListener {

    public final NotificationActivity activity;

    public NotificationCloseListener(NotificationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
