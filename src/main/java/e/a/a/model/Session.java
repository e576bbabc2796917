/*
 * Bundles a named conversation configuration: a token list, three LocalizedMessage buffers each
 * paired with a view built from it, and IntentTemplate objects indexed by name for lookup. The
 * second constructor builds a separate copy. The copy can then change its token list and template
 * map without touching the source's list or map.
 */
package e.a.a.model;

import app.prompt.LocalizedMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Session implements Serializable {

    public final String name;
    public final List<Token> tokens;
    public final LocalizedMessage primaryBuffer;
    public final LocalizedMessage secondaryBuffer;
    public final LocalizedMessage tertiaryBuffer;

    public final Map<String, IntentTemplate> itemsByName;

    public final LocalizedMessage primaryView;
    public final LocalizedMessage secondaryView;
    public final LocalizedMessage tertiaryView;

    public Session(String name, List<Token> tokens, LocalizedMessage secondaryBuffer, List<IntentTemplate> items, LocalizedMessage primaryBuffer, LocalizedMessage tertiaryBuffer, byte locale) {
        this.name = name;
        this.tokens = tokens;
        this.primaryBuffer = primaryBuffer;
        this.secondaryBuffer = secondaryBuffer;
        this.tertiaryBuffer = tertiaryBuffer;

        this.primaryView = new LocalizedMessage(this.primaryBuffer);
        this.secondaryView = new LocalizedMessage(this.secondaryBuffer);
        this.tertiaryView = new LocalizedMessage(this.tertiaryBuffer);

        // The map is sized from the list. A later template with the same name replaces an earlier
        // one, so the map can hold fewer entries than the list.
        this.itemsByName = new HashMap<>(items.size());
        for (IntentTemplate item: items) {
            this.itemsByName.put(item.name, item);
        }
    }

    public Session(Session other) {
        this.name = other.name;

        // A new ArrayList holds the same Token references, so adding or removing tokens here
        // leaves the source list unchanged.
        this.tokens = new ArrayList<>(other.tokens);
        this.primaryBuffer = new LocalizedMessage(other.primaryBuffer);
        this.secondaryBuffer = new LocalizedMessage(other.secondaryBuffer);
        this.tertiaryBuffer = new LocalizedMessage(other.tertiaryBuffer);

        // Each view is built from this object's new buffer, not from the source's buffer.
        this.primaryView = new LocalizedMessage(this.primaryBuffer);
        this.secondaryView = new LocalizedMessage(this.secondaryBuffer);
        this.tertiaryView = new LocalizedMessage(this.tertiaryBuffer);

        this.itemsByName = new HashMap<>(other.getItems().size());
        for (IntentTemplate item: other.getItems()) {
            this.itemsByName.put(item.name, new IntentTemplate(item));
        }
    }

    public final IntentTemplate getItem(String name) {
        // Returns null when no template has that name.
        return this.itemsByName.get(name);
    }

    /**
     * Returns the map's live values view, not a separate collection.
     */
    public final Collection<IntentTemplate> getItems() {
        return this.itemsByName.values();
    }
}
