/*
 * Runnable that ActivityTracker posts 500 ms after a pause. When it runs, the app is treated as
 * backgrounded.
 */
package e.a.a.runtime;

import app.statemachine.ClientStateMachine;
import app.statemachine.AppBackgroundedEvent;
import app.statemachine.UserCanceledEvent;

public final class BackgroundCheckTask implements Runnable {

    public final ActivityTracker tracker;

    public BackgroundCheckTask(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        // Marks the tracker first, whatever ready is, so the next resume can post
        // AppForegroundedEvent. The backgrounded and cancel events are posted only once ready, and
        // in that order.
        ActivityTracker.markPending(tracker);
        if (ActivityTracker.isReady(tracker)) {
            ClientStateMachine.getInstance().postEvent(new AppBackgroundedEvent());
            ClientStateMachine.getInstance().postEvent(new UserCanceledEvent(UserCanceledEvent.CancelReason.APP_BACKGROUNDED));
        }
    }
}
