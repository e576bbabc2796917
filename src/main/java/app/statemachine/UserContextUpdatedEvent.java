/*
 * Event for an updated user context; dispatch calls the nested Visitor's argument-free
 * visitUserContextUpdated, so the listener gets no reference to the event.
 */
package app.statemachine;

/**
 * Generated when the user context is updated.
 */
public class UserContextUpdatedEvent extends StateEvent {

    public interface Visitor extends StateEventListener {

        void visitUserContextUpdated();
    }

    public UserContextUpdatedEvent() {
        super("UserContextUpdated");
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor) visitor).visitUserContextUpdated();
    }
}
