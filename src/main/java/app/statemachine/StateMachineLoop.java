/*
 * Builds the client state machine's transition table and then runs its event loop on the calling
 * thread. run() first calls the run* helpers on the machine's four handler collections. It then
 * calls buildTransitions, which returns only after the loop ends, and finally calls the drain*
 * helpers. Inside the loop, each event taken from the machine's queue goes to dispatchEvent and
 * then to the library machine's fire. The loop ends when isInitialized() turns false, or on a
 * FiniteStateMachineException or an interrupt.
 */
package app.statemachine;

import app.voice.api.SdkConfig;
import app.statemachine.ClientStateMachine.States;
import org.jeasy.states.core.FiniteStateMachineBuilder;
import org.jeasy.states.api.FiniteStateMachineException;
import org.jeasy.states.api.Transition;
import app.logging.Logger;

import java.util.HashSet;
import java.util.Set;

public final class StateMachineLoop implements Runnable {
  public final ClientStateMachine machine;
  public final SdkConfig config;

  public StateMachineLoop(ClientStateMachine sm, SdkConfig cfg) {
    machine = sm;
    config = cfg;
  }

  /**
   * Lists each allowed move as a source state, a target state and an event class, and then runs
   * the event loop on the current thread. The cfg argument is used only to build the
   * StartupCompletedEvent.
   */
  private static void buildTransitions(ClientStateMachine sm, SdkConfig cfg) {
    Set<Transition> transitions = new HashSet<>();
    // Example path: StartupCompletedEvent moves stateFirst to stateSecond, ErrorEvent moves
    // stateSecond to stateFourth, and InitSuccessEvent moves stateFourth on to stateFifth.
    transitions.add(sm.createTransition(States.stateFirst, States.stateSecond, StartupCompletedEvent.class));
    // UserCanceledEvent maps stateFirst, stateSecond and stateFourth back to themselves, so a
    // cancel in these states leaves the state unchanged.
    transitions.add(sm.createTransition(States.stateFirst, States.stateFirst, UserCanceledEvent.class));
    transitions.add(sm.createTransition(States.stateSecond, States.stateFourth, ErrorEvent.class));
    transitions.add(sm.createTransition(States.stateSecond, States.stateThird, HandshakeFailureEvent.class));
    // Init also fails before the handshake when the network is unreachable (NetworkInitImpl).
    transitions.add(sm.createTransition(States.stateSecond, States.stateThird, InitFailureEvent.class));
    transitions.add(sm.createTransition(States.stateSecond, States.stateSecond, UserCanceledEvent.class));
    transitions.add(sm.createTransition(States.stateFourth, States.stateFifth, InitSuccessEvent.class));
    transitions.add(sm.createTransition(States.stateFourth, States.stateThird, InitFailureEvent.class));
    transitions.add(sm.createTransition(States.stateFourth, States.stateFourth, UserCanceledEvent.class));
    transitions.add(sm.createTransition(States.stateFifth, States.stateSixth, TriggerEvent.class));
    // TextAvailableEvent reaches stateSeventh directly from stateFifth, skipping stateSixth.
    transitions.add(sm.createTransition(States.stateFifth, States.stateSeventh, TextAvailableEvent.class));
    transitions.add(sm.createTransition(States.stateSixth, States.stateSeventh, TextAvailableEvent.class));
    transitions.add(sm.createTransition(States.stateSixth, States.stateSeventh, EntityResolvedEvent.class));
    transitions.add(sm.createTransition(States.stateSixth, States.stateFifth, ClientErrorEvent.class));
    transitions.add(sm.createTransition(States.stateSixth, States.stateFifth, ContextAttachedEvent.class));
    // In this table, the only way out of stateEighth is TriggerEvent, which leads back to
    // stateSixth.
    transitions.add(sm.createTransition(States.stateSixth, States.stateEighth, UserTimeoutEvent.class));
    // stateSeventh branches on the result event: partial goes to stateTenth, complete to
    // stateNinth, unrecognized to stateEleventh, and ClientErrorEvent back to stateFifth.
    transitions.add(sm.createTransition(States.stateSeventh, States.stateTenth, IntentPartialEvent.class));
    transitions.add(sm.createTransition(States.stateSeventh, States.stateNinth, IntentCompleteEvent.class));
    transitions.add(sm.createTransition(States.stateSeventh, States.stateEleventh, IntentUnrecognizedEvent.class));
    transitions.add(sm.createTransition(States.stateSeventh, States.stateFifth, ClientErrorEvent.class));
    transitions.add(sm.createTransition(States.stateTenth, States.stateSeventh, EntityResolvedEvent.class));
    transitions.add(sm.createTransition(States.stateTenth, States.stateSixth, EntityPromptEvent.class));
    // ActionCompletedEvent returns stateTenth, stateNinth and stateEleventh to stateFifth.
    transitions.add(sm.createTransition(States.stateTenth, States.stateFifth, ActionCompletedEvent.class));
    transitions.add(sm.createTransition(States.stateNinth, States.stateFifth, ActionCompletedEvent.class));
    transitions.add(sm.createTransition(States.stateEleventh, States.stateFifth, IntentCancelledEvent.class));
    transitions.add(sm.createTransition(States.stateEleventh, States.stateSixth, IntentTimeoutEvent.class));
    transitions.add(sm.createTransition(States.stateEleventh, States.stateFifth, ActionCompletedEvent.class));
    transitions.add(sm.createTransition(States.stateEighth, States.stateSixth, TriggerEvent.class));
    // These two events get their transitions from createTransitionsFrom as a group, not listed one
    // by one.
    transitions.addAll(sm.createTransitionsFrom(States.stateFifth, UserCanceledEvent.class));
    transitions.addAll(sm.createTransitionsFrom(States.stateSecond, LocaleChangedEvent.class));
    Set<org.jeasy.states.api.State> states = new HashSet<>(States.getAllStates());
    State initialState = States.getInitialState();
    FiniteStateMachineBuilder backingSm = new FiniteStateMachineBuilder(states, initialState);
    // Every transition needs a source, a target and an event type, and both states must already be
    // registered; the builder checks each one and throws IllegalArgumentException otherwise.
    backingSm.registerTransitions(transitions);
    // The initial state and every final state must also be registered; otherwise
    // IllegalStateException is thrown.
    // Installed only after every check passes, so events never run against a partly validated
    // table.
    sm.currentState = backingSm.build();
    try {
      // Queued before the loop starts, so the startup event is already waiting when take() is
      // first called.
      sm.postEvent(new StartupCompletedEvent(cfg));
      // The flag is checked only between events. A thread blocked in take() notices a change only
      // when another event or an interrupt arrives.
      while (sm.isInitialized()) {
        StateEvent event = sm.eventQueue.take();
        // dispatchEvent runs before fire, so it sees the event while the library machine still
        // holds the state from before the transition.
        sm.dispatchEvent(event);
        // fire looks for a transition whose source is the current state and whose event type
        // matches. If none matches, the state stays as it was.
        sm.currentState.fire(event);
        // Latency is the current time minus the event's timestamp. For example, an event stamped
        // at 1000 ms and processed at 1012 ms logs 12ms.
        Logger.debug("ClientStateMachine", "Processed Event: " + event.getName() + ", Bus Latency: " + (System.currentTimeMillis() - event.getTimestamp())
            + "ms", null);
      }
      // Posted when isInitialized() turns false; an exception leaving the loop posts it from the catch.
      sm.postEvent(new ShutdownCompletedEvent());
    } catch (FiniteStateMachineException | InterruptedException e) {
      // a failed transition or an interrupt ends the event loop; it is logged and shutdown is posted
      Logger.debug("ClientStateMachine", "Event loop ended: " + e, e);
      sm.postEvent(new ShutdownCompletedEvent());
      if (e instanceof InterruptedException) {
        // Restoring the interrupt flag lets code that runs after the loop, including the caller of
        // run(), see that the thread was interrupted.
        Thread.currentThread().interrupt();
      }
    }
  }

  @Override
  public final void run() {
    // Handlers are run in this order: the transition handler collections, then the event handler
    // collections, with the non-UI collection before the UI one in each pair.
    ClientStateMachine.runHandlers(machine.transitionHandlers);
    ClientStateMachine.runHandlers(machine.transitionUiHandlers);
    ClientStateMachine.runEventHandlers(machine.eventHandlers);
    ClientStateMachine.runEventHandlers(machine.eventUiHandlers);
    buildTransitions(machine, config);
    // These calls are reached only after the event loop inside buildTransitions returns. The
    // collections are drained in the reverse of the order they were run.
    ClientStateMachine.drainEventHandlers(machine.eventUiHandlers);
    ClientStateMachine.drainEventHandlers(machine.eventHandlers);
    ClientStateMachine.drainHandlers(machine.transitionUiHandlers);
    ClientStateMachine.drainHandlers(machine.transitionHandlers);
  }
}
