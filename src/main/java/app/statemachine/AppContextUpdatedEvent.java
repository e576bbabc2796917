/*
 * Event for an updated app context; dispatch reaches through an InitManager listener to its
 * NetworkInitImpl and calls onConfigLoaded, so either cast failing throws ClassCastException.
 */
package app.statemachine;

import app.init.InitManager;
import app.init.NetworkInitImpl;

/**
 * Generated when the app context is updated
 */
public class AppContextUpdatedEvent extends StateEvent {

    public interface Visitor extends StateEventListener {

    }

    public AppContextUpdatedEvent() {
        super("AppContextUpdated");
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((NetworkInitImpl) ((InitManager) visitor).listener).onConfigLoaded();
    }
}
