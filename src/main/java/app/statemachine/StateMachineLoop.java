package app.statemachine;

import app.assistant.api.AssistantConfig;
import app.statemachine.ClientStateMachine.States;
import app.assistant.fsm.engine.impl.StateMachineImpl;
import app.assistant.fsm.engine.impl.TransitionImpl;
import app.assistant.fsm.engine.model.StateBase;
import app.assistant.fsm.engine.model.StateMachineException;
import app.assistant.fsm.engine.model.Transition;
import common.log.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs the client state machine: starts handlers, builds and checks the transition table,
 * processes events until shutdown, then drains handlers.
 */
public final class StateMachineLoop implements Runnable {
  public final ClientStateMachine machine;
  public final AssistantConfig config;

  public StateMachineLoop(ClientStateMachine sm, AssistantConfig cfg) {
    machine = sm;
    config = cfg;
  }

  /**
   * Blocks for the lifetime of the machine and returns only when the loop ends. Invalid entries
   * throw before any event is posted.
   */
  private static void buildTransitions(ClientStateMachine sm, AssistantConfig cfg) {
    // HashSet iteration order is unspecified, so with several bad entries any one may be reported
    // first.
    Set<Transition> transitions = new HashSet<>();
    transitions.add(sm.createTransition(States.begin, States.uninitialized, StartupCompletedEvent.class));
    // A cancel during begin, uninitialized or initializing leads back to the same state.
    transitions.add(sm.createTransition(States.begin, States.begin, UserCanceledEvent.class));
    transitions.add(sm.createTransition(States.uninitialized, States.initializing, ErrorEvent.class));
    transitions.add(sm.createTransition(States.uninitialized, States.disabled, HandshakeFailureEvent.class));
    transitions.add(sm.createTransition(States.uninitialized, States.uninitialized, UserCanceledEvent.class));
    transitions.add(sm.createTransition(States.initializing, States.ready, InitSuccessEvent.class));
    transitions.add(sm.createTransition(States.initializing, States.disabled, InitFailureEvent.class));
    transitions.add(sm.createTransition(States.initializing, States.initializing, UserCanceledEvent.class));
    transitions.add(sm.createTransition(States.ready, States.userReady, TriggerEvent.class));
    transitions.add(sm.createTransition(States.ready, States.textReady, TextAvailableEvent.class));
    transitions.add(sm.createTransition(States.userReady, States.textReady, TextAvailableEvent.class));
    transitions.add(sm.createTransition(States.userReady, States.textReady, EntityResolvedEvent.class));
    transitions.add(sm.createTransition(States.userReady, States.ready, ClientErrorEvent.class));
    transitions.add(sm.createTransition(States.userReady, States.ready, ContextAttachedEvent.class));
    transitions.add(sm.createTransition(States.userReady, States.paused, UserTimeoutEvent.class));
    transitions.add(sm.createTransition(States.textReady, States.intentPartial, IntentPartialEvent.class));
    transitions.add(sm.createTransition(States.textReady, States.intentComplete, IntentCompleteEvent.class));
    transitions.add(sm.createTransition(States.textReady, States.intentUnrecognized, IntentUnrecognizedEvent.class));
    transitions.add(sm.createTransition(States.textReady, States.ready, ClientErrorEvent.class));
    transitions.add(sm.createTransition(States.intentPartial, States.textReady, EntityResolvedEvent.class));
    transitions.add(sm.createTransition(States.intentPartial, States.userReady, EntityPromptEvent.class));
    transitions.add(sm.createTransition(States.intentPartial, States.ready, ActionCompletedEvent.class));
    transitions.add(sm.createTransition(States.intentComplete, States.ready, ActionCompletedEvent.class));
    transitions.add(sm.createTransition(States.intentUnrecognized, States.ready, IntentCancelledEvent.class));
    transitions.add(sm.createTransition(States.intentUnrecognized, States.userReady, IntentTimeoutEvent.class));
    transitions.add(sm.createTransition(States.intentUnrecognized, States.ready, ActionCompletedEvent.class));
    transitions.add(sm.createTransition(States.paused, States.userReady, TriggerEvent.class));
    transitions.addAll(sm.createTransitionsFrom(States.ready, UserCanceledEvent.class));
    transitions.addAll(sm.createTransitionsFrom(States.uninitialized, LocaleChangedEvent.class));
    Set<StateBase> states = new HashSet<>(States.getAllStates());
    State initialState = States.getInitialState();
    StateMachineImpl backingSm = new StateMachineImpl(states, initialState);
    // Every transition needs a source, a target and an event type, and both states must already be
    // registered.
    for (Transition transition : transitions) {
      TransitionImpl transitionImpl = (TransitionImpl) transition;
      String transitionName = transitionImpl.name;
      StateBase source = transitionImpl.sourceState;
      StateBase target = transitionImpl.targetState;
      if (source == null) {
        throw new IllegalArgumentException("No source state is defined for transition '" + transitionName + "'");
      }
      if (target == null) {
        throw new IllegalArgumentException("No target state is defined for transition '" + transitionName + "'");
      }
      if (transitionImpl.getEventType() == null) {
        throw new IllegalArgumentException("No event type is defined for transition '" + transitionName + "'");
      }
      if (!backingSm.states.contains(source)) {
        throw new IllegalArgumentException("Source state '" + source.name
            + "' is not registered in FSM states for transition '" + transitionName + "'");
      }
      if (!backingSm.states.contains(target)) {
        throw new IllegalArgumentException("target state '" + target.name
            + "' is not registered in FSM states for transition '" + transitionName + "'");
      }
      backingSm.transitions.add(transition);
    }
    // The initial state and every final state must also be registered; otherwise
    // IllegalStateException is thrown.
    Set<StateBase> registeredStates = backingSm.states;
    StateBase registeredInitialState = backingSm.initialState;
    if (!registeredStates.contains(registeredInitialState)) {
      throw new IllegalStateException("Initial state '" + registeredInitialState.name + "' must belong to FSM states: "
          + Logger.describe(registeredStates));
    }
    for (StateBase finalState : backingSm.finalStates) {
      if (!registeredStates.contains(finalState)) {
        throw new IllegalStateException("Final state '" + finalState.name + "' must belong to FSM states: "
            + Logger.describe(registeredStates));
      }
    }
    // Installed only after every check passes, so events never run against a partly validated
    // table.
    sm.currentState = backingSm;
    try {
      // Startup goes through postEvent like any other event, taking begin to uninitialized.
      sm.postEvent(new StartupCompletedEvent(cfg));
      while (sm.isInitialized()) {
        // take() waits for the next event; an interrupt leaves the loop through the catch below.
        StateEvent event = sm.eventQueue.take();
        // Event listeners are called before this event's transition is processed.
        sm.dispatchEvent(event);
        ((StateMachineImpl) sm.currentState).processEvent(event);
        // Latency is the time since the event was stamped, e.g. stamped at 5000 and processed at
        // 5012 gives 12ms.
        Logger.d("ClientStateMachine", "Processed Event: " + event.name + ", Bus Latency: " + (System.currentTimeMillis() - event.timestamp)
            + "ms", null);
      }
      // Posted only when isInitialized() turns false; an exception leaving the loop skips it.
      sm.postEvent(new ShutdownCompletedEvent());
    } catch (StateMachineException | InterruptedException ignored) {
      // a failed transition or an interrupt ends the event loop without further handling
    }
  }

  @Override
  public final void run() {
    // Handlers start before the loop and are drained after it returns, in the reverse of their
    // start order.
    ClientStateMachine.runHandlers(machine.transitionHandlers);
    ClientStateMachine.runHandlers(machine.transitionUiHandlers);
    ClientStateMachine.runEventHandlers(machine.eventHandlers);
    ClientStateMachine.runEventHandlers(machine.eventUiHandlers);
    buildTransitions(machine, config);
    ClientStateMachine.drainEventHandlers(machine.eventUiHandlers);
    ClientStateMachine.drainEventHandlers(machine.eventHandlers);
    ClientStateMachine.drainHandlers(machine.transitionUiHandlers);
    ClientStateMachine.drainHandlers(machine.transitionHandlers);
  }
}
