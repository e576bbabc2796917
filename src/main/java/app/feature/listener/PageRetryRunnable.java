/*
 * Runnable that reloads the current page of the activity it reaches through its owning
 * PageRemoveRunnable.
 */
package app.feature.listener;

public class PageRetryRunnable implements Runnable {
    public final PageRemoveRunnable owner;

    public PageRetryRunnable(PageRemoveRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadArticles(owner.activity.page);
    }
}
