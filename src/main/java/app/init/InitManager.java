package app.init;

import app.analytics.dispatch.AnalyticsConfig;
import app.voice.api.SdkConfig;
import app.config.CommonConfig;
import app.config.ConfigListener;
import app.conversation.CommandRegistry;
import app.events.core.ComponentType;
import app.events.core.StateLogger;
import app.network2.NetworkConfig;
import app.nlu.cache.NluConfig;
import app.statemachine.AppContextRefreshedEvent;
import app.statemachine.AppContextUpdatedEvent;
import app.statemachine.ClientStateMachine;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.NetworkReachabilityEvent;
import app.statemachine.SelfNamedState;
import app.statemachine.SettingsChangedEvent;
import app.statemachine.StartupCompletedEvent;
import app.statemachine.State;
import app.statemachine.StateEvent;
import app.statemachine.UninitializedState;
import app.statemachine.UserContextUpdatedEvent;
import app.util.core.EventTracker;
import asr.engine.AsrEngineFactory;
import speech.tts.TtsSettings;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible for initializing all the other subsystems.
 * It uses {@link NetworkInitImpl}, a networked implementation of the
 * {@link InitListener} interface, to coordinate the initialization process.
 */
public final class InitManager extends StateLogger
    implements NetworkReachabilityEvent.Visitor, SettingsChangedEvent.Visitor,
        UserContextUpdatedEvent.Visitor, AppContextUpdatedEvent.Visitor,
        AppContextRefreshedEvent.Visitor, SelfNamedState.SelfNamedListener,
        UninitializedState.UninitializedListener {

  /**
   * Reads InitSupport.instance during class initialization, so that field must be set first.
   */
  public static InitManager instance = new InitManager(InitSupport.instance);

  public InitListener listener;
  /**
   * This same set becomes InitParams.listeners. Listeners added later are seen by any push that
   * happens after they are added.
   */
  public Set<ConfigListener> subsystems;

  public InitManager(InitListener listener) {
    this.listener = listener;
    subsystems = new HashSet<>();
  }

  /**
   * Returns an instance of {@link InitManager}.
   * @return the InitManager instance
   */
  public static InitManager getInstance() {
    return instance;
  }

  /**
   * This method checks the {@code StateEvent} and, if it is a supported one,
   * kicks off the initialization process to initialize all the subsystems.
   * @param state     the state being entered
   * @param lastState the previous state of the client
   * @param event     {@link StateEvent} which caused the transition
   */
  @Override
  public void onEnter(UninitializedState state, State lastState, StateEvent event) {
    // Only locale-change and startup events start an init. Any other event leaves params null and
    // does nothing.
    InitParams params = null;
    if (event instanceof LocaleChangedEvent) {
      Locale locale = ((LocaleChangedEvent) event).locale;
      // A locale change carries no extras, so the config starts empty.
      params = new InitParams(locale, subsystems, event);
    } else if (event instanceof StartupCompletedEvent) {
      SdkConfig config = ((StartupCompletedEvent) event).config;
      String buddyId = config.getBuddyId();
      EventTracker.trackEvent(SdkConfig.class.getSimpleName(), "getAPIKey");
      String apiKey = config.apiKey;
      Locale locale = config.getDefaultLocale();
      Set<ConfigListener> listeners = subsystems;
      Map<String, Object> extras = config.extras;
      params = new InitParams(buddyId, apiKey, locale, listeners, extras, event);
    }
    if (params != null) {
      ((NetworkInitImpl) listener).start(params);
    }
  }

  /**
   * Posts a {@link SettingsChangedEvent} for the {@code INIT} component.
   * @param state     the state being entered
   * @param lastState the previous state of the client
   * @param event     instance of the event which triggered the transition
   */
  @Override
  public void onEnter(SelfNamedState state, State lastState, StateEvent event) {
    super.logStateEntered(state, lastState, event);
    ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.INIT));
  }

  /**
   * A callback which is received when there is a change in network reachability.
   * @param event {@link NetworkReachabilityEvent} for this callback.
   */
  @Override
  public void visitNetworkReachability(NetworkReachabilityEvent event) {
    ((NetworkInitImpl) listener).cacheEnabled = event.reachable;
  }

  @Override
  public void run() {
    // Fills the singleton's set, not this instance's. Listeners registered after retryInit's push
    // miss that initial config.
    instance.subsystems.add(CommonConfig.INSTANCE);
    instance.subsystems.add(NetworkConfig.INSTANCE);
    instance.subsystems.add(AnalyticsConfig.INSTANCE);
    instance.subsystems.add(CommandRegistry.INSTANCE);
    instance.subsystems.add(TtsSettings.INSTANCE);
    instance.subsystems.add(AsrEngineFactory.INSTANCE);
    instance.subsystems.add(InitSupport.singleton);
    instance.subsystems.add(NluConfig.instance);
  }

  @Override
  public void onConnected() {
    ((NetworkInitImpl) listener).onConnected();
  }

  /**
   * The user context has been filled (on startup or a locale change): one of the four signals
   * the init waits for.
   */
  @Override
  public void visitUserContextUpdated() {
    ((NetworkInitImpl) listener).retryLocked();
  }
}
