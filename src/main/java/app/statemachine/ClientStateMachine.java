/*
 * Wires a voice client's components into one shared state machine. A lazily created singleton
 * holds a bounded event queue, four class-keyed listener maps that are the very maps held by
 * Handlers, and the jeasy FiniteStateMachine whose current state it reports. initialize pairs
 * component singletons with state or event classes, optionally registers a connectivity receiver,
 * and then submits a StateMachineLoop on a named thread, cancelling any loop started earlier.
 * Events enter through postEvent. dispatchEvent fans an event out to the listeners keyed by its
 * exact class. Transitions built by createTransition call notifyStateExit and then
 * notifyStateEnter, which fan out in the same way by state class. Every listener call becomes its
 * own task, posted to the main thread for the UI maps and submitted to a background pool for the
 * others.
 */
package app.statemachine;

import android.content.Context;
import android.content.IntentFilter;

import b.t.SharedHelpers;

import app.events.accounting.UserSessionTracker;
import app.analytics.dispatch.AnalyticsReporter;
import asr.engine.AsrFeature;
import app.conversation.ConversationDispatcher;
import app.init.InitManager;
import app.nlu.cache.NluListener;
import speech.tts.TtsEventHandler;
import app.slang.ui.HelpPresenter;
import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.ConfigGate;
import e.a.a.runtime.SessionTracker;
import e.a.a.runtime.TextToSpeechManager;
import e.a.a.runtime.UserContext;
import app.util.core.ConnectivityReceiver;
import app.util.core.ThreadPools;
import app.statemachine.State.StateListener;
import app.statemachine.StateEvent.StateEventListener;
import app.voice.api.SdkConfig;
import org.jeasy.states.api.Event;
import org.jeasy.states.api.FiniteStateMachine;
import org.jeasy.states.api.Transition;
import org.jeasy.states.core.TransitionBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import app.logging.Logger;

/**
 * The central dispatch point of this finite state machine. It keeps the transition and event
 * handlers (each for a background and a UI thread), queues incoming events, and notifies the
 * handlers when states are left and entered or when events are dispatched.
 */
public final class ClientStateMachine {
 
  /**
   * Refers to the map object held in Handlers.transitionHandlers itself, not a copy, so any change
   * made through Handlers is seen here and by every ClientStateMachine. Keys are state classes.
   * notifyStateExit and notifyStateEnter look listeners up by the runtime class of the state being
   * left or entered, so a listener keyed under a superclass of a state is never found.
   */
  public final HashMap<Class, Set<StateListener>> transitionHandlers = Handlers.transitionHandlers;
  /**
   * UI counterpart of transitionHandlers, also the shared Handlers map. Its listeners are wrapped
   * in ExitTask or EnterTask and posted to the main thread instead of being submitted to the
   * background pool.
   */
  public final HashMap<Class, Set<StateListener>> transitionUiHandlers = Handlers.transitionUiHandlers;

  /**
   * Event listeners keyed by event class, shared with Handlers. dispatchEvent submits one
   * DispatchCallback per listener found under the event's exact runtime class.
   */
  public final HashMap<Class, Set<StateEventListener>> eventHandlers = Handlers.eventHandlers;
  /**
   * Event listeners whose DispatchTask is posted to the main thread. For any one event,
   * dispatchEvent walks this map before eventHandlers.
   */
  public final HashMap<Class, Set<StateEventListener>> eventUiHandlers = Handlers.eventUiHandlers;

  /**
   * Bounded to 32 pending events. postEvent uses put, so a caller posting a 33rd event blocks
   * until one event has been removed from the queue.
   */
  public final ArrayBlockingQueue<StateEvent> eventQueue = new ArrayBlockingQueue<StateEvent>(32);
  /**
   * Written inside the synchronized initialize and read by the synchronized isInitialized. It
   * becomes true after the listener registrations and is never cleared in this class.
   */
  public boolean initialized;
  /**
   * The jeasy machine whose state getCurrentState reports. While it is null, callers see
   * stateFirst.
   */
  public FiniteStateMachine currentState;
  /**
   * Created on the first getInstance call. Nothing here clears it, so the same object, with its
   * loop and receiver fields, serves every later initialize call.
   */
  public static ClientStateMachine instance;
  /** The running loop, so that a second start replaces it. */
  public Future loop;
  /** The registered connectivity receiver and the context it was registered with. */
  private ConnectivityReceiver connectivityReceiver;
  /**
   * Kept alongside connectivityReceiver so that unregistering uses the same Context the receiver
   * was registered on, even after a later config supplies a different Application.
   */
  private Context receiverContext;
  
  /**
   * Builds the instance on the first call and returns that same object on later calls.
   */
  public static ClientStateMachine getInstance() {
    if (instance == null) {
      instance = new ClientStateMachine();
    }
    return instance;
  }

  /**
   * Walks every registered transition handler without acting on it.
   */
  public static void drainHandlers(Map<Class, Set<StateListener>> handlers) {
    for (Set<StateListener> innerMap : handlers.values()) {
      for (StateListener handler : innerMap) {
      }
    }
  }

  /**
   * Walks every registered event handler without acting on it.
   */
  public static void drainEventHandlers(Map<Class, Set<StateEventListener>> handlers) {
    for (Set<StateEventListener> innerMap : handlers.values()) {
      for (StateEventListener handler : innerMap) {
      }
    }
  }

  /**
   * Invoke all transition handlers that might exist.
   * @param handlers The class-keyed map of handlers.
   */
  public static void runHandlers(Map<Class, Set<StateListener>> handlers) {
    // Calls run() on every listener in every set, whatever class it is keyed under. A listener
    // registered under three classes therefore runs three times, and an empty map runs nothing.
    for (Set<StateListener> innerMap : handlers.values()) {
      for (StateListener handler : innerMap) {
        handler.run();
      }
    }
  }

  /**
   * Invoke all event handlers that might exist.
   * @param handlers The class-keyed map of handlers.
   */
  public static void runEventHandlers(Map<Class, Set<StateEventListener>> handlers) {
    // The same walk as runHandlers over an event map. No event object is passed, so each listener
    // runs only through its no-argument run().
    for (Set<StateEventListener> innerMap : handlers.values()) {
      for (StateEventListener handler : innerMap) {
        handler.run();
      }
    }

  }

  /**
   * Creates a new transition from fromState to toState for events of eventType.
   */
  public final Transition createTransition(State fromState, State toState, Class eventType) {
    // Builds one jeasy transition whose handler triggers both the exit and the enter notifications
    // for its pair of states.
    TransitionBuilder transitionImpl = new TransitionBuilder();
    // Joins the two state names with "2": a source named Ready and a target named Paused give the
    // name Ready2Paused.
    transitionImpl.name(fromState.getName() + "2" + toState.getName());
    transitionImpl.sourceState(fromState);
    transitionImpl.targetState(toState);
    // The machine fires this transition only for an event of this type that arrives while
    // sourceState is current.
    transitionImpl.eventType(eventType);
    // Exit listeners of the source are scheduled before enter listeners of the target. Both kinds
    // only run later as queued tasks, so this order fixes when they are queued, not when they
    // finish, across the main thread and the pool.
    transitionImpl.eventHandler(event -> { notifyStateExit(fromState, toState, event); notifyStateEnter(fromState, toState, event); });
    return transitionImpl.build();
  }
  
  /**
   * When leaving a state, send the event to the listeners registered for the originating state.
   * @param orig The originating state
   * @param to The resulting state
   * @param event The event to deliver to any listening handlers
   */
  public final void notifyStateExit(final org.jeasy.states.api.State orig, final org.jeasy.states.api.State to, final Event event) {
    // Looks listeners up by orig's runtime class, so they must be keyed by the concrete state
    // class, such as SelfNamedState.class. An unknown class yields a fresh empty set, and nothing
    // is scheduled.
    for (StateListener handler : getUiTransitionHandlers(orig.getClass())) {
      // Each UI listener gets its own ExitTask, which carries both states and the event.
      ThreadPools.postToMain(new ExitTask(this, orig, handler, to, event));
    }
    // Background listeners are queued only after every UI post. Each gets its own ExitCallback, so
    // a slow listener does not hold up the others from being submitted.
    for (StateListener handler : getTransitionHandlers(orig.getClass())) {
      ThreadPools.submitBackground(new ExitCallback(this, orig, handler, to, event));
    }
  }

  /**
   * When entering a state, send the event to the listeners registered for the destination state.
   * @param orig The originating state
   * @param to The resulting state
   * @param event The event to deliver to any susbcribing listeners
   */
  public final void notifyStateEnter(final org.jeasy.states.api.State orig, final org.jeasy.states.api.State to, final Event event) {
    // Mirrors notifyStateExit but keys on the target state's class. The target comes first and the
    // origin second in EnterTask and EnterCallback. A listener keyed under a state class is
    // therefore scheduled both when that state is entered and when it is left.
    for (StateListener handler : getUiTransitionHandlers(to.getClass())) {
      ThreadPools.postToMain(new EnterTask(this, to, handler, orig, event));
    }
    for (StateListener handler : getTransitionHandlers(to.getClass())) {
      ThreadPools.submitBackground(new EnterCallback(this, to, handler, orig, event));
    }
    // Logged after all tasks are queued, so this line marks the transition itself, not the
    // completion of any listener.
    Logger.debug("ClientStateMachine", "Transition: " + orig.getName() + " -> " + to.getName() + " [Event: "
            + event.toString() + "]", null);

  }

  /**
   * Returns true only when the current state is not in getActiveStates. For the shared instances,
   * that means UserReadyState, TextReadyState, IntentCompleteState, IntentPartialState and
   * IntentUnrecognizedState give true, and the other six give false. With no machine set,
   * getCurrentState returns stateFirst, which is in the set, so the result is false.
   */
  public final synchronized boolean isActive() {
    State state = getCurrentState();
    return !States.getActiveStates().contains(state);
  }

  public final State getCurrentState() {
    // Casts the machine's jeasy state to this package's State, so a machine built with any other
    // State type makes this throw ClassCastException.
    return currentState != null ? (State) currentState.getCurrentState() : States.stateFirst;
  }

  /**
   * Holds one shared instance of each of the 11 states. getAllStates, getActiveStates,
   * getInitialState and the fallback in getCurrentState all hand out these same objects.
   */
  public static final class States {

    public static final State stateFirst = new BeginState();
    public static final State stateSecond = new UninitializedState();
    public static final State stateThird = new DisabledState();
    public static final State stateFourth = new SelfNamedState();
    public static final State stateFifth = new ReadyState();
    public static final State stateSixth = new UserReadyState();
    public static final State stateSeventh = new TextReadyState();
    public static final State stateEighth = new PausedState();
    public static final State stateNinth = new IntentCompleteState();
    public static final State stateTenth = new IntentPartialState();
    public static final State stateEleventh = new IntentUnrecognizedState();
    
    /**
     * Both sets are public, static and filled only on first use. Anything other code adds or
     * removes changes what createTransitionsFrom and isActive see.
     */
    public static HashSet<State> allStates = new HashSet<>();
    public static HashSet<State> activeStates = new HashSet<>();
    
    public static Set<State> getAllStates() {
      // The emptiness check makes the fill happen on the first call. Later calls return the same
      // set without re-adding. If the set were emptied, it would be refilled with all 11 states.
      if (allStates.size() == 0) {
        allStates.add(stateFirst);
        allStates.add(stateSecond);
        allStates.add(stateThird);
        allStates.add(stateFourth);
        allStates.add(stateFifth);
        allStates.add(stateSixth);
        allStates.add(stateSeventh);
        allStates.add(stateEighth);
        allStates.add(stateNinth);
        allStates.add(stateTenth);
        allStates.add(stateEleventh);
      }
      return allStates;
    }
    
    public static State getInitialState() {
      return stateFirst;
    }
    
    public static Set<State> getActiveStates() {
      // Fills six of the 11 states: BeginState, UninitializedState, DisabledState, SelfNamedState,
      // ReadyState and PausedState. isActive returns false for each of these.
      if (activeStates.size() == 0) {
        activeStates.add(stateFirst);
        activeStates.add(stateSecond);
        activeStates.add(stateThird);
        activeStates.add(stateFourth);
        activeStates.add(stateFifth);
        activeStates.add(stateEighth);
      }
      return activeStates;
    }
    
  }

  /**
   * Creates a transition into the supplied state from every other known state.
   * @param toState Destination state
   * @param eventType Event type of the transitions
   * @return Set of new independent transitions
   */
  public final HashSet<Transition> createTransitionsFrom(State toState, Class eventType) {
    // Builds one transition into toState from each other state in getAllStates. With the 11 shared
    // states, that makes 10 transitions, all for the same eventType.
    Set<State> states = States.getAllStates();
    HashSet<Transition> array = new HashSet<Transition>();
    for (State state : states) {
      // Reference comparison skips only the exact toState object, so no transition from a state to
      // itself is created.
      if (state != toState) {
        array.add(createTransition(state, toState, eventType));
      }
    }
    return array;
  }


  /**
   * When the class is known, returns the stored set itself, so changes to it alter later
   * notifications. Otherwise it returns a new empty set that is not stored, so adding to that set
   * registers nothing.
   */
  public final Set<StateListener> getTransitionHandlers(Class className) {
    if (transitionHandlers.containsKey(className)) {
      return transitionHandlers.get(className);
    } else {
      return new HashSet<StateListener>();
    }
  }

  /**
   * The same lookup against the UI transition map, with the same live-set and fresh-empty-set
   * cases.
   */
  public final Set<StateListener> getUiTransitionHandlers(Class className) {
    if (transitionUiHandlers.containsKey(className)) {
      return transitionUiHandlers.get(className);
    } else {
      return new HashSet<StateListener>();
    }
  }


  /**
   * Dispatch an event to all handlers registered for its class.
   * @param event Event to be send to handlers
   */
  public final void dispatchEvent(final StateEvent event) {
    // UI listeners are found by the event's exact runtime class. An event of a subclass reaches
    // only listeners keyed under that subclass, not those keyed under its parent.
    Class uiEventType = event.getClass();
    for (StateEventListener handler : eventUiHandlers.containsKey(uiEventType)
            ? eventUiHandlers.get(uiEventType) : new HashSet<StateEventListener>()) {
      // Each UI listener gets its own DispatchTask. All of them are posted before any background
      // task for the same event is submitted.
      ThreadPools.postToMain(new DispatchTask(this, event, handler));
    }
    Class eventType = event.getClass();
    for (StateEventListener handler : eventHandlers.containsKey(eventType)
            ? eventHandlers.get(eventType) : new HashSet<StateEventListener>()) {
      // Each background listener gets its own DispatchCallback. An event class with no entry
      // yields an empty set, so the event is silently not delivered.
      ThreadPools.submitBackground(new DispatchCallback(this, event, handler));
    }
  }  

  /**
   * Add an event to the main event queue
   * @param   event The event to queue
   */
  public final void postEvent(StateEvent event) {
    try {
      // The message is built and logged before put, so it appears even if put then waits for room.
      Logger.debug("ClientStateMachine", "Adding event: "  + event.toString() + " to event-bus", null);
      // put blocks while the queue already holds 32 events, until a slot frees.
      eventQueue.put(event);
    } catch (InterruptedException e) {
    }
  }
  
  /**
   * Synchronized with initialize, so a caller that arrives during initialization waits until it
   * has finished before reading the flag.
   */
  public final synchronized boolean isInitialized() {
    return initialized;
  }

  
  /**
   * Registers all handlers, the connectivity receiver (when a config is given) and starts the
   * worker thread that runs the state machine loop.
   */
  public final synchronized void initialize(final SdkConfig config) {
    // The whole method holds the instance lock, so concurrent initialize calls run one after
    // another, and isActive and isInitialized wait for it to finish.
    Logger.debug("ClientStateMachine", "Initializing state machine", null);
    
    // Each call pairs a state or event class with a component singleton. Keys must be the concrete
    // classes that are later delivered, because lookups use getClass().
    SharedHelpers.registerHandler(StartupCompletedEvent.class, UserContext.getInstance());

    SharedHelpers.registerHandler(LocaleChangedEvent.class, UserContext.getInstance());
    SharedHelpers.registerHandler(TtsControlEvent.class, UserContext.getInstance());
    
    SharedHelpers.registerHandler(LocaleChangedEvent.class, ActivityTracker.getInstance());
    
    SharedHelpers.registerHandler(InitSuccessEvent.class, ConfigGate.getInstance());

    SharedHelpers.registerHandler(StartupCompletedEvent.class, ActivityTracker.getInstance());
    
    SharedHelpers.registerHandler(InitSuccessEvent.class, ActivityTracker.getInstance());

    SharedHelpers.registerHandler(InitSuccessEvent.class, UserContext.getInstance());

    // SessionTracker is cast to StateEventListener for five event classes here and to
    // StateListener for TextReadyState below. Its object must implement both interfaces, or the
    // cast throws ClassCastException during initialize.
    SharedHelpers.registerHandler(IntentCompleteEvent.class, (StateEventListener) SessionTracker.getInstance());
    
    SharedHelpers.registerHandler(IntentPartialEvent.class, (StateEventListener) SessionTracker.getInstance());

    SharedHelpers.registerHandler(ActionCompletedEvent.class, (StateEventListener) SessionTracker.getInstance());

    SharedHelpers.registerHandler(EntityResolvedEvent.class, (StateEventListener) SessionTracker.getInstance());

    SharedHelpers.registerHandler(UserCanceledEvent.class, (StateEventListener) SessionTracker.getInstance());
    
    SharedHelpers.registerHandler(TextReadyState.class, (StateListener) SessionTracker.getInstance());

    SharedHelpers.registerUiHandler(StartupCompletedEvent.class, TextToSpeechManager.getInstance());

    SharedHelpers.registerHandler(LocaleChangedEvent.class, TextToSpeechManager.getInstance());

    SharedHelpers.registerHandler(IntentSuccessEvent.class, ConfigGate.getInstance());

    SharedHelpers.registerHandler(IntentSuccessEvent.class, ActivityTracker.getInstance());

    // AsrFeature is cast to StateListener for UserReadyState and SelfNamedState and to
    // StateEventListener for the events that follow. A missing interface fails with
    // ClassCastException here, before the loop is started.
    SharedHelpers.registerUiHandler(UserReadyState.class, (StateListener) AsrFeature.getInstance());

    SharedHelpers.registerUiHandler(UserCanceledEvent.class, (StateEventListener) AsrFeature.getInstance());

    SharedHelpers.registerUiHandler(LocaleChangedEvent.class, (StateEventListener) AsrFeature.getInstance());

    SharedHelpers.registerUiHandler(AppForegroundedEvent.class, (StateEventListener) AsrFeature.getInstance());

    SharedHelpers.registerUiHandler(AppBackgroundedEvent.class, (StateEventListener) AsrFeature.getInstance());
    
    SharedHelpers.registerUiHandler(AsrResultEvent.class, (StateEventListener) AsrFeature.getInstance());

    SharedHelpers.registerUiHandler(AsrPartialResultEvent.class, (StateEventListener) AsrFeature.getInstance());

    SharedHelpers.registerUiHandler(TtsOutputBeginEvent.class, (StateEventListener) AsrFeature.getInstance());

    SharedHelpers.registerUiHandler(TtsOutputEndEvent.class, (StateEventListener) AsrFeature.getInstance());

    SharedHelpers.registerUiHandler(SelfNamedState.class, (StateListener) AsrFeature.getInstance());

    SharedHelpers.registerHandler(AsrHintsAvailableEvent.class, (StateEventListener) AsrFeature.getInstance());

    SharedHelpers.registerHandler(NetworkReachabilityEvent.class, (StateEventListener) AsrFeature.getInstance());

    /**
     * NLU handlers
     */
    SharedHelpers.registerHandler(TextReadyState.class, (StateListener) NluListener.getInstance());

    SharedHelpers.registerHandler(SelfNamedState.class, (StateListener) NluListener.getInstance());

    SharedHelpers.registerHandler(UserCanceledEvent.class, (StateEventListener) NluListener.getInstance());

    SharedHelpers.registerHandler(IntentSuccessEvent.class, (StateEventListener) NluListener.getInstance());

    SharedHelpers.registerHandler(ErrorEvent.class, (StateEventListener) NluListener.getInstance());

    // InitManager is keyed under UninitializedState and SelfNamedState as a state listener, and
    // under four context and settings events plus NetworkReachabilityEvent as an event listener.
    SharedHelpers.registerHandler(UninitializedState.class, (StateListener) InitManager.getInstance());

    SharedHelpers.registerHandler(SelfNamedState.class, (StateListener) InitManager.getInstance());

    SharedHelpers.registerHandler(UserContextUpdatedEvent.class, (StateEventListener) InitManager.getInstance());

    SharedHelpers.registerHandler(AppContextUpdatedEvent.class, (StateEventListener) InitManager.getInstance());

    SharedHelpers.registerHandler(AppContextRefreshedEvent.class, (StateEventListener) InitManager.getInstance());

    SharedHelpers.registerHandler(SettingsChangedEvent.class, (StateEventListener) InitManager.getInstance());

    SharedHelpers.registerHandler(NetworkReachabilityEvent.class, (StateEventListener) InitManager.getInstance());

    // ConversationDispatcher is keyed under eight state classes in this block, counting
    // SelfNamedState further down, plus eight event classes.
    SharedHelpers.registerHandler(ReadyState.class, (StateListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(UserReadyState.class, (StateListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(DisabledState.class, (StateListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(TextReadyState.class, (StateListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(IntentCompleteState.class, (StateListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(IntentPartialState.class, (StateListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(IntentUnrecognizedState.class, (StateListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(UserCanceledEvent.class, (StateEventListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(LocaleChangedEvent.class, (StateEventListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(TtsOutputEndEvent.class, (StateEventListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(SelfNamedState.class, (StateListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(TriggerEvent.class, (StateEventListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(ActionSuccessfulEvent.class, (StateEventListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(ActionFailureEvent.class, (StateEventListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(IntentSuccessEvent.class, (StateEventListener) ConversationDispatcher.getInstance());

    SharedHelpers.registerHandler(NetworkReachabilityEvent.class, (StateEventListener) ConversationDispatcher.getInstance());

    /**** TTS EVENTS ****/

    SharedHelpers.registerUiHandler(AppBackgroundedEvent.class, (StateEventListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(AppForegroundedEvent.class, (StateEventListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(ReadyState.class, (StateListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(UserReadyState.class, (StateListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(PausedState.class, (StateListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(ActionFailureEvent.class, (StateEventListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(ActionSuccessfulEvent.class, (StateEventListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(EntityPromptEvent.class, (StateEventListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(UserCanceledEvent.class, (StateEventListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(SelfNamedState.class, (StateListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(ContextChangedEvent.class, (StateEventListener) TtsEventHandler.getInstance());
    // TtsControlEvent is the one registration in this block made through registerHandler rather
    // than registerUiHandler.
    SharedHelpers.registerHandler(TtsControlEvent.class, (StateEventListener) TtsEventHandler.getInstance());
    SharedHelpers.registerUiHandler(ContextUpdatedEvent.class, (StateEventListener) TtsEventHandler.getInstance());

    // HelpPresenter is keyed under eight state classes and many event classes, all through
    // registerUiHandler.
    SharedHelpers.registerUiHandler(UninitializedState.class, (StateListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(DisabledState.class, (StateListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(SelfNamedState.class, (StateListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ReadyState.class, (StateListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(UserReadyState.class, (StateListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(PausedState.class, (StateListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(IntentUnrecognizedState.class, (StateListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(TextReadyState.class, (StateListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ActivityStartedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ActivityResumedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ActivityPausedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ActivityStoppedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(PartialTextEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ContextUpdatedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ContextChangedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(TtsOutputBeginEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(TtsOutputEndEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ClientReadyEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(LocaleChangedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(UserCanceledEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(SessionStartedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ContextAttachedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ClientConfigEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ActionFailureEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ActionSuccessfulEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(AppForegroundedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(AppBackgroundedEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(IntentSuccessEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(ClientShutdownEvent.class, (StateEventListener) HelpPresenter.getInstance());

    SharedHelpers.registerUiHandler(NetworkReachabilityEvent.class, (StateEventListener) HelpPresenter.getInstance());

    /** Analytics handlers **/
    SharedHelpers.registerHandler(InitStartedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(ErrorEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(HandshakeFailureEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(StartupCompletedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(InitSuccessEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(InitFailureEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(RemoteConfigSuccessEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(RemoteConfigFailureEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(AppBackgroundedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(AppForegroundedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(ActivityStartedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(ActivityStoppedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(TriggerEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(TextAvailableEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(IntentPartialEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(IntentCompleteEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(IntentInvalidUtteranceEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(ActionSuccessfulEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(ActionFailureEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(ActionCompletedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(ClientErrorEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(UserTimeoutEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(UserCanceledEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(LocaleChangedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(UserContextUpdatedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(PayloadEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(SelfNamedState.class, (StateListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(NetworkReachabilityEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(SessionEndedEvent.class, (StateEventListener) AnalyticsReporter.getInstance());

    SharedHelpers.registerHandler(TtsControlEvent.class,   (StateEventListener) AnalyticsReporter.getInstance());

    // UserSessionTracker is passed without a cast, so the registerHandler overload chosen for it
    // depends on its declared type.
    SharedHelpers.registerHandler(TriggerEvent.class, UserSessionTracker.getInstance());

    // size() counts distinct keyed classes, not listeners. A class such as SelfNamedState, keyed
    // by several components, adds one to the count.
    Logger.debug("ClientStateMachine", "Transition Handlers: " + transitionHandlers.size(), null);
    Logger.debug("ClientStateMachine", "Transition UI Handlers: " + transitionUiHandlers.size(), null);
    Logger.debug("ClientStateMachine", "Event Handlers: " + eventHandlers.size(), null);
    Logger.debug("ClientStateMachine", "Event UI Handlers: " + eventUiHandlers.size(), null);

    // Set after every registration call has returned and before the receiver and loop steps. It
    // stays true across later calls.
    initialized = true;

    // With a null config the receiver step is skipped, and any receiver from an earlier call stays
    // registered. The loop below is still restarted and is handed that null config.
    if (config != null) {
      if (connectivityReceiver != null) {
        // Unregisters on the saved context before receiverContext is overwritten below. Doing it
        // after would address the new Application instead of the one the receiver was registered
        // on.
        receiverContext.unregisterReceiver(connectivityReceiver);
      }
      receiverContext = config.getApplication();
      connectivityReceiver = new ConnectivityReceiver();
      // Listens for the platform's connectivity-change broadcast action.
      receiverContext.registerReceiver(connectivityReceiver, 
              new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    // Started last, so the flag and the receiver are already in place when the loop task is
    // submitted.
    // A second start (the dispatcher's re-attach once the network returns, or a new Application
    // in the same process) replaces the running loop instead of adding a second one, which would
    // take events from the same queue; the new loop begins again from the initial state.
    if (loop != null) {
      // cancel(true) interrupts the old loop's thread if the task is running. That task ends only
      // if it responds to the interrupt or finishes on its own.
      loop.cancel(true);
    }
    // The Future is stored so that the next initialize can cancel this loop. The thread name
    // identifies the loop among the pool's threads.
    loop = ThreadPools.submitNamed(new StateMachineLoop(this, config), "acme-statemachine-mainloop");
  }

}
