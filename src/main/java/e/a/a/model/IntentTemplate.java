/*
 * Groups one intent's definition from the voice handshake so it can be cached with Java
 * serialization. Every field is final except handler, which serialization skips. The main
 * constructor takes its own copy of the slot map and exposes its values as a list. The copy
 * constructor rebuilds the entity and messages but shares the question group and handler.
 * isRequired checks the intent's name against CommandRegistry.
 */
package e.a.a.model;

import app.conversation.CommandRegistry;
import app.net.response.EntitySnapshot;
import app.outcome.ActionHandler;
import app.prompt.Question;
import app.prompt.YesNoMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * One intent the voice server knows for the app, as the handshake defines it: its name, its
 * template, the entity block (its help title and example utterances), the
 * completion and confirmation messages, an optional question group and the slots (entities)
 * keyed by label. The handler is assigned once the assistant is ready.
 */
public final class IntentTemplate implements Serializable {

    public final String name;
    public final String template;
    public final EntitySnapshot entity;
    /** Spoken when the intent completes. */
    public final YesNoMessage yesNo;
    public final Question group;
    /** Confirmation message; null when the intent has a question group instead. */
    public final YesNoMessage prefs;
    /** Slots keyed by label. */
    public final Map<String, RankedItem> parameters;
    /** The same slots, as a collection. */
    public final Collection<RankedItem> slots;
    public final Collection<RankedItem> entities;
    public final YesNoMessage completion;
    public final YesNoMessage confirmation;
    /**
     * The name the built-in commands are found under: the intent's own name ("slang_help",
     * "slang_cancel"). The entity block's name is the intent's help title, not this.
     */
    public final String entityName;
    /** Not written with the cached handshake: the app's action is set again on each start. */
    public transient ActionHandler handler;

    public IntentTemplate(String name, String template, EntitySnapshot entity, YesNoMessage yesNo,
                          Question group, YesNoMessage prefs, Map<String, RankedItem> slots, byte unused) {
        this.name = name;
        this.template = template;
        this.entity = entity;
        this.yesNo = yesNo;
        this.group = group;
        this.prefs = prefs;
        // A fresh map, so later changes to the caller's map do not reach this template.
        this.parameters = new HashMap<>(slots);
        // Values come in HashMap iteration order, not the order the slots were given in. The list
        // is built once, so it does not follow later changes to parameters.
        this.slots = new ArrayList<>(this.parameters.values());
        // slots and entities are the same list object, as are yesNo and completion, and prefs and
        // confirmation. Since all are final, each pair always agrees.
        this.entities = this.slots;
        this.completion = yesNo;
        this.confirmation = prefs;
        this.entityName = name;
    }

    /** Copies the template with its own slot map and messages. */
    public IntentTemplate(IntentTemplate other) {
        // The entity and the optional confirmation are rebuilt only when non-null. The question
        // group is passed on as the same object, and the main constructor copies the slot map
        // again.
        this(other.name, other.template, other.entity == null ? null : new EntitySnapshot(other.entity),
                new YesNoMessage(other.yesNo), other.group,
                other.prefs == null ? null : new YesNoMessage(other.prefs), other.parameters, (byte) 0);
        // Set after the main constructor, which leaves handler null; without this line a copy
        // would lose the app's action.
        this.handler = other.handler;
    }

    /** True for the built-in intents, whose handler is the SDK's own command. */
    public boolean isRequired() {
        return CommandRegistry.findHandler(entityName) != null;
    }
}
