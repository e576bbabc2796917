/*
 * Holds a single public int, count, which callers read and change directly.
 */
package app.feature.listener;

public class CounterHolder {
    public int count;
}
