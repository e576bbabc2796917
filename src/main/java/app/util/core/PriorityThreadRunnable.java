/*
 * Wraps a pool thread's work so the thread first sets its Android priority from the factory's
 * configuration and then runs the task on that same thread.
 */
package app.util.core;

import android.os.Process;

public final class PriorityThreadRunnable implements Runnable {
    public final ThreadPools.NamedThreadFactory config;
    public final Runnable task;

    public PriorityThreadRunnable(ThreadPools.NamedThreadFactory config, Runnable task) {
        this.config = config;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // The priority applies to the calling thread, which is the new pool thread; if the
            // call fails, the task still runs.
            Process.setThreadPriority(config.priority);
        } catch (Throwable throwable) {
            // Changing the priority is best effort
        }
        this.task.run();
    }
}
