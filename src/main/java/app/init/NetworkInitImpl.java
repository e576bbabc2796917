/*
 * Fetches remote config and a handshake snapshot from the server, falls back to a snapshot cached
 * on the device, and reports each step as state-machine events. Calls to start, onConnected,
 * onConfigLoaded and any direct retryLocked call each count as one readiness signal; on the
 * fourth, retryInit pushes the initial config to listeners, publishes any cached snapshot and
 * fires the remote config request. That request's success, failure or unreachable network leads to
 * requestHandshake. onResponse settles the handshake per locale and hands it to cacheHandshake,
 * which publishes it and writes it back to disk. onSubsystemInitialized collects finished
 * components and posts success once all are in.
 */
package app.init;

import static app.logging.Logger.logDebug;
import static app.logging.Logger.logError;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.result.Result;
import app.config.ConfigListener;
import app.events.core.ComponentType;
import app.net.response.ConfigSnapshot;
import app.net.response.ResponseParser;
import app.network.tasks.HandshakeTask;
import app.network.tasks.NetworkRequestProcessor;
import app.network.tasks.NetworkUnreachableException;
import app.network.tasks.RemoteConfigFetcher;
import app.network.tasks.RequestCallback;
import app.network.tasks.RequestContext;
import app.network.tasks.RequestMarker;
import e.a.a.runtime.PreferenceStore;
import e.a.a.runtime.TextToSpeechManager;
import e.a.a.runtime.UserContext;
import app.statemachine.ClientErrorEvent;
import app.statemachine.ClientStateMachine;
import app.statemachine.ErrorEvent;
import app.statemachine.HandshakeFailureEvent;
import app.statemachine.InitFailureEvent;
import app.statemachine.InitSuccessEvent;
import app.statemachine.IntentSuccessEvent;
import app.statemachine.RemoteConfigFailureEvent;
import app.statemachine.RemoteConfigSuccessEvent;
import app.slang.ui.ServiceHub;
import app.util.core.ErrorReport;
import app.util.core.LocaleUtil;
import app.util.core.ThreadPools;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This class provides a networked implementation of the {@link InitListener}
 * interface. The purpose of this class is to fetch configuration and handshake
 * data from the server.
 */
public final class NetworkInitImpl implements RequestCallback, RequestMarker, InitListener {

  private static final String HANDSHAKE_IMPL = "InitImplNetworked";
  private static final String FILENAME_CACHED_HANDSHAKE = "cached_handshake_response";

  /**
   * Guards retryCount; retryLocked takes it so that signals arriving on different threads each
   * count exactly once.
   */
  public final Object lock = new Object();
  public InitParams params;
  public Set<ComponentType> initializedSubsystems;
  public ConfigSnapshot cachedHandshake;
  /**
   * Set once a cached snapshot has been published, so cacheHandshake picks IntentSuccessEvent
   * instead of ErrorEvent for the fresh one.
   */
  public boolean usingCache;
  /**
   * Set from network reachability events; while false, the cached file is not read.
   */
  public boolean cacheEnabled;
  public int retryCount;

  public NetworkInitImpl() {
    synchronized (lock) {
      retryCount = 0;
    }
  }

  public static void reportCacheReadError(String error) {
    ErrorReport cacheReadError = new ErrorReport(HANDSHAKE_IMPL,
        ErrorReport.ErrorType.CACHED_HANDSHAKE_RESPONSE_READ_ERROR, error, null);
    ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(cacheReadError));
    logError(HANDSHAKE_IMPL, "Error while reading cached handshake: " + error, null);
  }

  /**
   * Resets per-run state, and the call itself counts as one of the four readiness signals.
   */
  public void start(InitParams params) {
    this.params = params;
    this.initializedSubsystems = new HashSet<>();
    this.cachedHandshake = null;
    this.usingCache = false;
    retryLocked();
  }

  public void onConnected() {
    retryLocked();
  }

  public void retryLocked() {
    synchronized (lock) {
      retryInit();
    }
  }

  public void onConfigLoaded() {
    retryLocked();
  }

  // Each call counts one readiness signal; the init starts on the fourth one.
  public void retryInit() {
    retryCount++;
    if (retryCount == 4) {
      retryCount = 0;

      // Push the initial config to all listeners.
      for (ConfigListener configListener : params.listeners) {
        // Listeners get the starting config before any cached or remote values arrive.
        configListener.onConfigUpdated(params.config);
      }

      // Read cached response
      cachedHandshake = null;
      if (!InitSupport.disableCacheHandshake.asBoolean() && cacheEnabled) {
        try {
          logDebug(HANDSHAKE_IMPL, "Getting cached handshake...", null);
          Context context = UserContext.instance.application;
          FileInputStream fis = context.openFileInput(FILENAME_CACHED_HANDSHAKE);
          ObjectInputStream ois = new ObjectInputStream(fis);
          cachedHandshake = (ConfigSnapshot) ois.readObject();
          ois.close();
          fis.close();
        } catch (FileNotFoundException e) {
          // A missing file is reported only if earlier attempts have already been counted. On the
          // first miss the count is 0, so nothing is reported and 1 is stored; a second miss
          // reports the error and stores 2.
          if (PreferenceStore.getInstance().prefs.getInt("cached_handshake_count", 0) > 0) {
            reportCacheReadError(e.getLocalizedMessage());
          }
          PreferenceStore store = PreferenceStore.getInstance();
          int count = store.prefs.getInt("cached_handshake_count", 0) + 1;
          SharedPreferences.Editor editor = store.prefs.edit();
          editor.putInt("cached_handshake_count", count);
          editor.apply();
        } catch (IOException | ClassNotFoundException e) {
          reportCacheReadError(e.getLocalizedMessage());
          cachedHandshake = null;
        }
      }

      // Publish the cached handshake, if any
      if (cachedHandshake != null) {
        ClientStateMachine.getInstance().postEvent(new ErrorEvent(cachedHandshake));
        usingCache = true;
      }

      // Fire fresh request for remote config
      try {
        logDebug(HANDSHAKE_IMPL, "Requesting remote config...", null);
        NetworkRequestProcessor processor = NetworkRequestProcessor.INSTANCE;
        // Only the last slot, the remote config listener, is filled, so the result comes back to
        // onRemoteConfigReceived or onRemoteConfigError.
        RequestContext requestContext = new RequestContext(null, null, null, null,
            null, null, this);
        NetworkRequestProcessor.ensureNetworkReachable();
        if (requestContext.remoteConfigListener == null) {
          logError("NetworkRequestProcessor", "Remote config listener not set", null);
          throw new IllegalArgumentException("Remote config listener is not set.");
        }
        ThreadPools.execute(new RemoteConfigFetcher(processor, requestContext));
      } catch (NetworkUnreachableException e) {
        logDebug(HANDSHAKE_IMPL,
            "Network unreachable while trying to fetch remote config", null);
        // With no network, remote config is skipped and the handshake is tried directly;
        // requestHandshake then posts the init failure itself.
        requestHandshake(UserContext.instance.locale);
      }
    }
  }

  public synchronized void onRemoteConfigReceived(Map<String, Object> map) {
    logDebug(HANDSHAKE_IMPL, "Remote config received successfully " + map.toString(), null);
    // The starting config goes first and the remote map second, so remote values override defaults
    // on each listener.
    for (ConfigListener configListener : params.listeners) {
      configListener.onConfigUpdated(params.config);
      configListener.onConfigUpdated(map);
    }
    final String killKey = "slang.client.kill";
    // Only a value equal to Boolean true triggers the kill switch; it posts a handshake failure
    // and no handshake is requested.
    if (map.containsKey(killKey) && map.get(killKey).equals(true)) {
      ErrorReport killError = new ErrorReport(HANDSHAKE_IMPL,
          ErrorReport.ErrorType.KILL_SWITCH, "Killed via remote config", null);
      HandshakeFailureEvent event = new HandshakeFailureEvent(killError,
          new Result(Result.Status.ERROR_INTERNAL, killError.message));
      ClientStateMachine.getInstance().postEvent(event);
      return;
    }
    ClientStateMachine.getInstance().postEvent(new RemoteConfigSuccessEvent());
    requestHandshake(UserContext.instance.locale);
  }

  public void onRemoteConfigError(Exception e) {
    ErrorReport remoteConfigError = new ErrorReport(HANDSHAKE_IMPL,
        ErrorReport.ErrorType.SERVER_IO_ERROR, "IO error while fetching remote config", e);
    ClientStateMachine.getInstance().postEvent(new RemoteConfigFailureEvent(remoteConfigError));
    // A failed remote config does not stop init; the handshake is still requested.
    requestHandshake(UserContext.instance.locale);
  }

  public void requestHandshake(Locale locale) {
    try {
      logDebug(HANDSHAKE_IMPL, "Requesting handshake...", null);
      NetworkRequestProcessor processor = NetworkRequestProcessor.INSTANCE;
      // Here the handshake listener slot is filled with this, so the response arrives in
      // onResponse or onError.
      RequestContext requestContext = new RequestContext(null, null, null, null,
          locale, this, null);
      NetworkRequestProcessor.ensureNetworkReachable();
      if (requestContext.handshakeListener == null) {
        logError("NetworkRequestProcessor", "Handshake listener not set", null);
        throw new IllegalArgumentException("Handshake listener is not set");
      }
      ThreadPools.execute(new HandshakeTask(processor, requestContext));
    } catch (NetworkUnreachableException e) {
      ErrorReport error = new ErrorReport(HANDSHAKE_IMPL,
          ErrorReport.ErrorType.NETWORK_UNREACHABLE,
          "Network unreachable while initiating handshake with server", null);
      ClientStateMachine.getInstance().postEvent(
          new InitFailureEvent(error, InitSupport.toInitResult(error)));
    }
  }

  @Override
  public void onResponse(ResponseParser response, RequestContext requestContext) {
    Locale locale = UserContext.instance.locale;
    ConfigSnapshot handshake = (ConfigSnapshot) response;
    // Branch one matches a fallback request for the TTS locale made after the user's own locale
    // failed. Its config is merged into the snapshot kept earlier and saved as defaultConfig for
    // later merges.
    if (!requestContext.locale.equals(locale)
        && requestContext.locale.equals(TextToSpeechManager.getLocale())) {
      cachedHandshake.mergeConfig(handshake.config);
      ConfigSnapshot.defaultConfig = handshake.config;
      cacheHandshake();
      return;
    } else if (TextToSpeechManager.instance.availableLanguages.contains(LocaleUtil.localeKey(locale))) {
      cachedHandshake = handshake;
      cacheHandshake();
      return;
    } else if (ConfigSnapshot.defaultConfig != null) {
      cachedHandshake = handshake;
      cachedHandshake.mergeConfig(ConfigSnapshot.defaultConfig);
      cacheHandshake();
      return;
    }
    cachedHandshake = handshake;
    // Already the TTS locale (the user's locale is the fallback one): there is nothing to fall
    // back to, so this handshake is taken as it is instead of being requested again forever.
    if (requestContext.locale.equals(TextToSpeechManager.getLocale())) {
      cacheHandshake();
      return;
    }
    // Trace: user locale unsupported by TTS and no defaultConfig; the first response is kept and
    // this line requests the TTS locale, and that second response hits branch one.
    requestHandshake(TextToSpeechManager.getLocale());
  }

  @Override
  public void onError(ErrorReport error, RequestContext requestContext) {
    ClientStateMachine.getInstance().postEvent(new HandshakeFailureEvent(error,
        InitSupport.toInitResult(error)));
  }

  public void cacheHandshake() {
    logDebug(HANDSHAKE_IMPL, "Handshake response received successfully", null);
    // The fresh snapshot is published before the disk write, so a write failure only adds a
    // ClientErrorEvent.
    ClientStateMachine.getInstance().postEvent(usingCache
        ? new IntentSuccessEvent(cachedHandshake)
        : new ErrorEvent(cachedHandshake));

    // Writing obeys only the disable flag, while reading also needs cacheEnabled.
    if (!InitSupport.disableCacheHandshake.asBoolean()) {
      try {
        Context context = UserContext.instance.application;
        FileOutputStream fos = context.openFileOutput(FILENAME_CACHED_HANDSHAKE,
                                      Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(cachedHandshake);
        oos.close();
        fos.close();
        logDebug(HANDSHAKE_IMPL, "Handshake cached successfully", null);
      } catch (IOException e) {
        final String message = e.getLocalizedMessage();
        ErrorReport invalidBuddyError = new ErrorReport(HANDSHAKE_IMPL,
            ErrorReport.ErrorType.HANDSHAKE_RESPONSE_CACHE_ERROR, message, null);
        ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(invalidBuddyError));
        logError(HANDSHAKE_IMPL, "Error while caching handshake: " + message, null);
      }
    }
  }

  /**
   * This event is fired to indicate that a subsystem has been initialized.
   * @param component The subsystem which has been initialized.
   */
  public void onSubsystemInitialized(ComponentType component) {
    // The logged count is taken before this component is added, against the number of component
    // types minus one.
    logDebug(HANDSHAKE_IMPL, String.format(Locale.ENGLISH,
        "Subsystem Initialized: %s [%d/%d]", component.name(),
        initializedSubsystems.size(), ComponentType.values().length - 1), null);
    markSubsystemDone(component);
    // Because the set ignores duplicates, success is posted only once every ComponentType value
    // has been marked, whatever the order.
    if (initializedSubsystems.size() == ComponentType.values().length) {
      ClientStateMachine.getInstance().postEvent(new InitSuccessEvent(cachedHandshake,
          ServiceHub.defaultRegistry, params));
    }
  }

  /**
   * Synchronized on this, because subsystems may report completion from different threads.
   */
  public synchronized void markSubsystemDone(ComponentType component) {
    initializedSubsystems.add(component);
  }
}
