/*
 * Holds help entries by id, rebuilt from network entity snapshots and read whole or filtered by
 * ids. Every method locks the cache, and update fills a new map instead of clearing the old one,
 * so a collection returned earlier keeps its old entries.
 */
package app.slang.ui;

import app.help.HelpEntry;
import app.net.response.EntitySnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LanguageCache {
    public Map<String, HelpEntry> entries = new HashMap<>();

    public final synchronized Collection<HelpEntry> getAll() {
        return getEntries((Set<String>)null);
    }

    /**
     * A null set returns every entry; otherwise ids missing from the cache are skipped, so an
     * empty or unknown set yields an empty list.
     */
    public final synchronized Collection<HelpEntry> getEntries(Set<String> ids) {
        if(ids == null){
            return this.values();
        } else {
            ArrayList<HelpEntry> result = new ArrayList<>();
            for (String id : ids) {
                if(this.entries.containsKey(id)) {
                    result.add(this.entries.get(id));
                }
            }
            return result;
        }
    }

    public final synchronized void update(Map<String, EntitySnapshot> snapshots) {
        // An empty map leaves the current entries in place rather than clearing them.
        if(snapshots.size() == 0) {
            return;
        }
        this.entries = new HashMap<>();
        for (String key : snapshots.keySet()) {
            EntitySnapshot snapshot = snapshots.get(key);
            // Snapshots without a name or without items are skipped.
            if (snapshot.name != null && !snapshot.name.equals("")) {
                List<String> items = snapshot.items;
                if(items != null && items.size() != 0) {
                    entries.put(key, new HelpEntry(key, snapshot.name, snapshot.items));
                }
            }
        }
    }

    public final synchronized Collection<HelpEntry> values() {
        return this.entries.values();
    }
}
