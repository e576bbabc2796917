/*
 * Offers static ways to run work: a lazily created shared background pool, a single-threaded
 * ordered pool, one-off named pools and a main-looper Handler. Pool threads come from
 * NamedThreadFactory, so each is named and runs at the given priority through
 * PriorityThreadRunnable. Every entry point except submitOrdered wraps the task in SafeRunnable,
 * so exceptions are logged rather than escaping.
 */
package app.util.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    public static final String TAG = "l";

    /**
     * Sizes the default pools; with 4 cores, for example, the core size is 4 and the maximum is 8.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static ThreadPoolExecutor backgroundPool;
    public static ThreadPoolExecutor orderedPool;
    public static Handler mainHandler;

    public static Future submitNamed(Runnable task, String name) {
        // Creates a new pool on every call; it is shut down once its task has run.
        ThreadPoolExecutor pool = newPool(CPU_COUNT, CPU_COUNT * 2, 0, name);
        Future future = pool.submit(new SafeRunnable(task));
        // shutdown lets the submitted task finish but refuses new ones, so the pool's threads end
        // afterwards.
        pool.shutdown();
        return future;
    }

    public static Future submitBackground(Runnable task) {
        if (backgroundPool == null) {
            // Priority 0 is the default thread priority.
            backgroundPool = newPool(CPU_COUNT, CPU_COUNT * 2, 0, "sdk-bg-default");
        }

        return backgroundPool.submit(new SafeRunnable(task));
    }

    /**
     * Runs a task on the background pool, for callers that do not keep the Future.
     */
    public static void execute(Runnable task) {
        submitBackground(task);
    }

    /**
     * The background pool under the name the intent resolver uses; the Future lets it cancel.
     */
    public static Future submit(Runnable task) {
        return submitBackground(task);
    }

    public static void postToMain(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new SafeRunnable(task));
    }


    /**
     * One thread and a FIFO queue run tasks one at a time in submission order; tasks are not
     * wrapped, so an exception is captured in the returned Future.
     */
    public static Future submitOrdered(Runnable task) {
        if (orderedPool == null) {
            orderedPool = newPool(1, 1, -1, "sdk-ordered");
        }

        return orderedPool.submit(task);
    }

    public static ThreadPoolExecutor newPool(int minThreadCount, int maxThreadCount,
                                             int priority, String name) {
        // With an unbounded queue the executor queues tasks instead of starting threads beyond the
        // core count; threads above the core count would time out after 60 idle seconds.
        return new ThreadPoolExecutor(
                minThreadCount,
                maxThreadCount,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory(priority, name)
        );
    }

    static final class NamedThreadFactory implements ThreadFactory {
        public final int priority;
        public final String threadName;

        public NamedThreadFactory(int priority, String threadName) {
            this.priority = priority;
            this.threadName = threadName;
        }

        @Override
        public final Thread newThread(Runnable _task) {
            // Every thread from one factory gets the same name.
            return new Thread(new PriorityThreadRunnable(this, _task),
                    this.threadName);
        }
    }
}
