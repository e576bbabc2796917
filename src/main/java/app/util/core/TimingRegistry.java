/*
 * mark stores the current wall-clock milliseconds under a name, overwriting any earlier mark, and
 * elapsedSince returns the milliseconds since that mark.
 */
package app.util.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Records named timestamps and reports the time elapsed since them.
 */
public final class TimingRegistry {
    public static Map<String, Long> timestamps = new HashMap<>();

    public static void mark(String name) {
        long now = System.currentTimeMillis();
        timestamps.put(name, now);
    }

    public static long elapsedSince(String mark) {
        long now = System.currentTimeMillis();
        // An unknown mark yields 0, since then equals now.
        long then = now;
        if (timestamps.containsKey(mark)) {
            then = timestamps.get(mark);
        }
        return now - then;
    }
}
