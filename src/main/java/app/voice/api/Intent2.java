package app.voice.api;

import app.prompt.YesNoMessage;
import app.util.core.EventTracker;
import e.a.a.model.IntentTemplate;
import e.a.a.model.RankedItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Intents track the status of the current user's intent. They encapsulate a mapping of Entities to be resolved.
 */
public final class Intent2 implements Serializable {

    public IntentStatus status;
    public String utterance;
    public IntentTemplate template;
    public HashMap<String, Entity> entitiesByName;
    public Entity fallbackEntity;
    public YesNoMessage completionStatement;
    public ArrayList<Entity> entityList;

    /**
     * Private constructor; instances are built only through IntentBuilder.
     */
    private Intent2(IntentTemplate template, IntentStatus status, String utterance, Collection<Entity> entities,
                    Entity fallbackEntity) {
        this.status = status;
        this.utterance = utterance;
        // For INTENT_UNRECOGNIZED, template, entitiesByName, completionStatement and entityList
        // all stay null.
        if (status != IntentStatus.INTENT_UNRECOGNIZED) {
            this.template = template;
            // A placeholder is created for every template entity first. Supplied entities with the
            // same name then replace them, and the fallback entity is added last and wins any name
            // clash.
            this.entitiesByName = new HashMap<>(template.entities.size());
            for (RankedItem entity : template.entities) {
                Entity e = new Entity(entity, false, false, null, null, null);
                e.intent = this;
                this.entitiesByName.put(e.getName(), e);
            }
            // entities must be non-null for every status except INTENT_UNRECOGNIZED.
            for (Entity entity : entities) {
                this.entitiesByName.put(entity.getName(), entity);
                entity.intent = this;
            }

            this.fallbackEntity = fallbackEntity;
            if (this.fallbackEntity != null) {
                this.entitiesByName.put(this.fallbackEntity.getName(), this.fallbackEntity);
                this.fallbackEntity.intent = this;
            }
            YesNoMessage yesNoMessage = this.template.confirmation;
            new ArrayList<>(yesNoMessage.affirmatives);
            new ArrayList<>(yesNoMessage.negatives);
            new HashMap<>(yesNoMessage.localizedAffirmatives);
            new HashMap<>(yesNoMessage.localizedNegatives);

            completionStatement = new YesNoMessage(this.template.completion);
            // This is a rank-sorted snapshot of the map; later map changes are not reflected in
            // it.
            entityList = new ArrayList<>(entitiesByName.values());
            Collections.sort(entityList);
        }
    }

    /**
     * Returns the name associated with the intent instance.
     *
     * @return the unique name of the intent
     */
    public final String getName() {
        EventTracker.trackEvent(Intent2.class.getSimpleName(), "getName");
        return template.name;
    }

    public final YesNoMessage getCompletionStatement() {
        EventTracker.trackEvent(Intent2.class.getSimpleName(), "getCompletionStatement");
        return completionStatement;
    }

    /**
     * Returns the entity associated with the specified name.
     *
     * @param entityName unique name of the entity being looked up
     * @return the requested entity instance
     */
    public final Entity getEntity(String entityName) {
        EventTracker.trackEvent(Intent2.class.getSimpleName(), "getEntity");
        // Returns null for unknown names.
        if (entitiesByName.containsKey(entityName)) {
            return entitiesByName.get(entityName);
        }
        return null;
    }

    /**
     * Returns a list of all entities in the intent instance.
     *
     * @return list of entities
     */
    public final List<Entity> getEntities() {
        EventTracker.trackEvent(Intent2.class.getSimpleName(), "getEntities");
        return entityList;
    }

    /**
     * Returns the key used to uniquely index this intent instance.
     *
     * @return key
     */
    public final String getIntentKey() {
        // The utterance has the form "user text::key". For example, "turn on light::light_on"
        // gives the key "light_on". With more than one "::", only the second part is used.
        if (!utterance.contains("::")) {
            return utterance;
        }
        String[] parts = utterance.split("::");
        return parts[1];
    }

    /**
     * Returns the user's utterance associated with this intent, if any.
     *
     * @return Utterance
     */
    public final String getUserUtterance() {
        EventTracker.trackEvent(Intent2.class.getSimpleName(), "getUserUtterance");
        if (!utterance.contains("::")) {
            return utterance;
        }
        String[] parts = utterance.split("::");
        // "turn on light::light_on" gives "turn on light"; an utterance without "::" is returned
        // whole.
        return parts[0];
    }

    /**
     * Possible statuses that an intent can be in.
     */
    public enum IntentStatus {
        INTENT_UNRECOGNIZED,
        INTENT_COMPLETED,
        INTENT_PARTIAL,
        INTENT_ERROR
    }

    /**
     * The fields are set directly. fallbackEntity is optional, and entities is required unless the
     * status is INTENT_UNRECOGNIZED.
     */
    public static class IntentBuilder {
        public IntentTemplate template;
        public IntentStatus status;
        public String utterance;
        public Collection<Entity> entities;
        public Entity fallbackEntity = null;

        public Intent2 build() {
            return new Intent2(template, status, utterance, entities, fallbackEntity);
        }
    }
}
