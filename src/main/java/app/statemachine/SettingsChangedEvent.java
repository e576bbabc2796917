/*
 * Event carrying a component type; dispatch casts the listener to InitManager, casts that
 * manager's listener field to NetworkInitImpl and passes the component type to
 * onSubsystemInitialized, so both casts must hold.
 */
package app.statemachine;

import app.events.core.ComponentType;
import app.init.InitManager;
import app.init.NetworkInitImpl;

/**
 * Forwards a component type to the init listener
 */
public class SettingsChangedEvent extends StateEvent {

    public interface Visitor extends StateEventListener { }

    public ComponentType settings;

    public SettingsChangedEvent(ComponentType settings) {
        super(SettingsChangedEvent.class.getSimpleName());
        this.settings = settings;
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((NetworkInitImpl) ((InitManager) visitor).listener).onSubsystemInitialized(settings);
    }
}
