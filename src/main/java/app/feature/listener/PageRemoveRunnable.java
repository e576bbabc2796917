/*
 * Runnable that drops the last feed entry, tells the adapter, then reloads the current page: after
 * 500 ms on page 1, at once on any later page.
 */
package app.feature.listener;

import android.os.Handler;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class PageRemoveRunnable implements Runnable {
    public final FeatureActivity activity;

    public PageRemoveRunnable(FeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Expects a non-empty list. The removed index equals the new size, which is the position
        // passed to notifyItemRemoved.
        activity.articles.remove(activity.articles.size() - 1);
        final int scrollPosition = activity.articles.size();
        activity.feedAdapter.notifyItemRemoved(scrollPosition);
        if (activity.page == 1)
            new Handler().postDelayed(new PageRetryRunnable(this), 500);
        else
            activity.loadArticles(activity.page);
    }
}
