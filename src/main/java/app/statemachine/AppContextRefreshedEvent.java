/*
 * Event signalling a refreshed app context; dispatch expects an InitManager listener whose
 * listener field is a NetworkInitImpl and calls its onConnected.
 */
package app.statemachine;

import app.init.InitManager;
import app.init.NetworkInitImpl;

/**
 * Generated when the app context is refreshed.
 */
public class AppContextRefreshedEvent extends StateEvent {

    public interface Visitor extends StateEventListener {
    }

    public AppContextRefreshedEvent() {
        super(AppContextRefreshedEvent.class.getSimpleName());
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((NetworkInitImpl) ((InitManager) visitor).listener).onConnected();
  }
}
