package app.nlu.cache;

import app.statemachine.IntentState;

import java.io.Serializable;
import java.util.HashMap;

/** Data structure for storing the most recently seen intents */
public class IntentCache implements Serializable {
    /** Used for logging */
    public static final String logTag = "f";

    /** The {@link HashMap} of {@link CacheEntry} instances */
    public HashMap<String, CacheEntry> entries = new HashMap<>();

    /** The maximum number of entries to store at one time */
    public int capacity;

    /**
     * Connects a previous/next {@link CacheEntry} instance to the next/previous {@link CacheEntry} instance (or null)
     * @param entry The entry to remove
     */
    public final void unlink(CacheEntry entry) {
        // Link
        if (entry.next != null) {
            // The list runs from head, the most recently used, to tail, the least; next points
            // toward the head and previous toward the tail. The entry's own pointers are left
            // stale.
            entry.next.previous = entry.previous;
        } else {
            // This entry is the head, so its previous entry becomes the head.
            this.head = entry.previous;
        }
        // Link
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        } else {
            // This entry is the tail, so its next entry becomes the tail.
            this.tail = entry.next;
        }
    }
    /**
     * Inserts a {@link CacheEntry} at the head of the list of entries
     * @param entry The entry whose previous/next fields to set
     */
    public final void insertAtHead(CacheEntry entry) {
        // Insert at the head
        entry.next = null;
        // The entry must not already be in the list; callers unlink first or pass a new entry.
        // Both of its pointers are overwritten here.
        entry.previous = this.head;
        if (this.head != null)
            this.head.next = entry;
        this.head = entry;
        // The first entry into an empty list becomes both head and tail.
        if (this.tail == null)
            this.tail = this.head;
    }
    /**
     * head and tail are serialized with the map, so recency order survives a save and reload.
     */
    public CacheEntry head;
    public CacheEntry tail;

    /** A node of the cache's linked list of entries */
    final class CacheEntry implements Serializable {
        /** The {@link IntentState} tracked by this {@link CacheEntry} */
        public IntentState intent;
        /** The next/previous {@link CacheEntry} instance */
        public CacheEntry next, previous;
        /**
         * The key associated to this set of entries, without which this entry
         * cannot be removed in constant time.
         */
        public String key;
    }

    /** Creates an empty cache with the configured capacity */
    public IntentCache() {
        this.capacity = NluConfig.getCacheSize();
    }

    /**
     * Creates an empty cache with the specified capacity
     * @param size The size of the {@link IntentCache} instance
     */
    public IntentCache(int size) {
        this.capacity = size;
    }
}
