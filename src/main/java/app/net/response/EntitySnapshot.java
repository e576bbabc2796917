/*
 * Keeps a name and a list of strings taken from a StringList or from another snapshot; each
 * constructor builds a new ArrayList, so the lists are not shared.
 */
package app.net.response;

import app.net.proto.StringList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable copy of a named list of strings.
 */
public final class EntitySnapshot implements Serializable {

    public String name;

    public List<String> items;

    public EntitySnapshot(StringList plist) {
        this.name = plist.title_;
        this.items = new ArrayList<>(plist.items_);
    }

    public EntitySnapshot(EntitySnapshot other) {
        this.name = other.name;
        this.items = new ArrayList<>(other.items);
    }
}
