/*
 * Runnable that switches off the activity's pull-to-refresh indicator. It keeps the activity so it
 * can be handed to a handler and run later.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class SwipeRefreshStopRunnable implements Runnable {
    public final FeatureActivity activity;

    public SwipeRefreshStopRunnable(FeatureActivity activity) {
        this.activity = activity;
    }

    /**
     * Stops the refresh spinner, but only when refreshLayout.isRefreshing() returns true.
     */
    @Override
    public void run() {
        if (activity.refreshLayout.isRefreshing())
            activity.refreshLayout.setRefreshing(false);
    }
}
