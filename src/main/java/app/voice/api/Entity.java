package app.voice.api;

import app.prompt.Question;
import app.util.core.EventTracker;
import e.a.a.model.RankedItem;
import e.a.a.model.Token;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Entities track the properties associated with an intent.
 */
public class Entity implements Serializable, Comparable {

    /**
     * Set by Intent2 when the entity is attached, not by this class.
     */
    public Intent2 intent;
    public RankedItem template;
    public boolean resolved;
    public boolean optional;
    public String value;
    public Question entityData;
    public boolean modified;

    /**
     * @param entity     entity template
     * @param resolved   resolved or not
     * @param optional   optional or not
     * @param value      value
     * @param options    a list of options
     * @param trigger    trigger-value pairs
     */
    public Entity(RankedItem entity, boolean resolved, boolean optional, String value, List options,
           Map trigger) {
        // options and trigger are not stored. entity must be non-null because its payload is read
        // below.
        this.template = entity;
        this.resolved = resolved;
        this.optional = optional;
        this.value = value;
        RankedItem item = this.template;
        Token token = item.token;
        this.entityData = new Question(item.payload);
        this.modified = false;
    }

    @Override
    public int compareTo(Object o) {
        // Entities are ordered by ascending template rank, and equal ranks compare as 0. A
        // non-Entity argument throws ClassCastException. Each comparison records tracking events
        // through getTemplate.
        Entity other = (Entity) o;
        if (this.getTemplate().rank < other.getTemplate().rank) {
            return -1;
        } else if (this.getTemplate().rank > other.getTemplate().rank) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * @return entity template
     */
    public final RankedItem getTemplate() {
        EventTracker.trackEvent(Entity.class.getSimpleName(), "getTemplate");
        return template;
    }

    /**
     * Returns the parent intent associated with the entity instance.
     *
     * @return parent intent
     */
    public Intent2 getIntent() {
        EventTracker.trackEvent(Entity.class.getSimpleName(), "getIntent");
        return intent;
    }

    /**
     * Returns the name associated with the entity instance.
     *
     * @return the unique name of the entity
     */
    public String getName() {
        EventTracker.trackEvent(Entity.class.getSimpleName(), "getName");
        // This label is the key Intent2 uses in entitiesByName, so entities with the same label
        // replace each other there.
        return template.label;
    }

    /**
     * Method used to get the entity's value
     *
     * @return entity value
     */
    public String getValue() {
        EventTracker.trackEvent(Entity.class.getSimpleName(), "getValue");
        return value;
    }


    public boolean isResolved() {
        EventTracker.trackEvent(Entity.class.getSimpleName(), "isResolved");
        return resolved;
    }

}
