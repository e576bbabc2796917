/*
 * Posted from onActivityResumed: calls start() only for a manager that open() has started but that
 * is not yet, or no longer, initialized.
 */
package app.slang.ui;

public final class DelayedStartTask implements Runnable {
    public final SlangManager manager;

    public DelayedStartTask(SlangManager manager) {
        this.manager = manager;
    }

    public final void run() {
        if(SlangManager.isReady(this.manager)) {
            return;
        }
        if(SlangManager.isStarted(this.manager)) {
            SlangManager.startDeferred(manager);
        }

    }
}
