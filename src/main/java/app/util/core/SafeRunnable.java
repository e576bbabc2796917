package app.util.core;

import app.logging.Logger;

/**
 * A utility class that is used to protect against unexpected exceptions being thrown
 * form within a thread.
 */
public final class SafeRunnable implements Runnable {
    public final Runnable task;
    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Only Exception is caught; Errors still propagate. A caught exception is logged, so a
        // Future from submit completes normally with null.
        try {
            task.run();
        } catch (Exception ex) {
            Logger.debug(ThreadPools.TAG, "Caught fatal exception: ", ex);
        }
    }
}
