package app.util.core;

import java.util.ArrayList;

/**
 * A simple implementation of a thread-safe list that limits how many items can be held.
 */
public final class BoundedList<T> {
    public ArrayList<T> items;
    public int capacity;

    public BoundedList(int cap) {
        capacity = cap;
        // A negative capacity throws IllegalArgumentException here.
        items = new ArrayList<>(capacity);
    }

    /**
     * This creates a snapshot of current list items and will remain unaffected going forward.
     *
     * @return a clone of internal array list.
     */
    public final synchronized ArrayList<T> snapshot() {
        // The clone is shallow: the list is new but the items are shared.
        return (ArrayList<T>) items.clone();
    }

    public synchronized final void setCapacity(int newCap) {
        capacity = newCap;

        // Keeps the newest items, e.g. 5 items with capacity 3 leaves the last 3.
        if (items.size() > capacity) {
            items = new ArrayList<>(items.subList(items.size() - capacity, items.size()));
        }
    }

    public final synchronized void add(T event) {
        if (items.size() >= capacity) {
            for (int i = 0, j = items.size() - capacity + 1; i < j; i++) {
                items.remove(i);
            }
        }

        items.add(event);
    }
}
