/*
 * Click handler that closes the notification details screen by finishing the
 * NotificationDetailsActivity given at construction.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.NotificationDetailsActivity;

public class NotificationDetailsCloseListener implements View.OnClickListener {

    public final NotificationDetailsActivity activity;

    public NotificationDetailsCloseListener(NotificationDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
