/*
 * Posted by scheduleStartCheck: an initialized manager is marked uninitialized and refreshed,
 * which hides both views until start() runs again.
 */
package app.slang.ui;

public final class ResumeTask implements Runnable {
    public final SlangManager manager;

    public ResumeTask(SlangManager manager) {
        this.manager = manager;
    }

    public final void run() {
        if(SlangManager.isReady(this.manager)) {
            SlangManager.markNotReady(manager);
            SlangManager.refreshStatic(this.manager);
        }

    }
}
