/*
 * Event recording a resolved entity as a name and value with its intent state; dispatch casts the
 * listener to SessionTracker and passes the event to recordProperty.
 */
package app.statemachine;

import e.a.a.runtime.SessionTracker;

/**
 * Generated when an entity is successfully resolved
 */
public class EntityResolvedEvent extends StateEvent implements IntentAware {

    public interface Visitor extends StateEventListener {

    }

    /**
     * Stored as given; nothing here checks for null or empty strings.
     */
    public String name;
    public String value;
    public IntentState state;

    public EntityResolvedEvent(String name, String value, IntentState state) {
        super("EntityResolved");
        this.name = name;
        this.value = value;
        this.state = state;
    }

    @Override
    public final IntentState getIntentState() {
        return this.state;
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((SessionTracker) visitor).recordProperty(this);
    }
}
