/*
 * Holds the four registries of state-machine handlers, each mapping a state or event class to the
 * set of listeners for it, and files new listeners through one synchronized method.
 */
package app.statemachine;

import app.statemachine.State.StateListener;
import app.statemachine.StateEvent.StateEventListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The state machine's handler maps, filled by SharedHelpers.registerHandler (background) and registerUiHandler (UI thread) and read by
 * ClientStateMachine, whose four map fields are these. Keyed by the exact state or event class.
 */
public final class Handlers {

  public static final HashMap<Class, Set<StateListener>> transitionHandlers = new HashMap<>();
  public static final HashMap<Class, Set<StateListener>> transitionUiHandlers = new HashMap<>();
  public static final HashMap<Class, Set<StateEventListener>> eventHandlers = new HashMap<>();
  public static final HashMap<Class, Set<StateEventListener>> eventUiHandlers = new HashMap<>();

  private Handlers() {
  }

  /**
   * Files the handler under the class; a handler registered twice under one class is kept once.
   */
  public static synchronized <L> void register(Map<Class, Set<L>> handlers, Class type, L handler) {
    // The method is synchronized on Handlers.class, so two first registrations for one class
    // cannot each put a new set and lose a handler; the HashSet keeps no registration order.
    Set<L> set = handlers.get(type);
    if (set == null) {
      set = new HashSet<>();
      handlers.put(type, set);
    }
    set.add(handler);
  }
}
