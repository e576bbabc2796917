/*
 * Gathers static helpers that share no state beyond the two location fields. Handler registration
 * forwards to Handlers, the locale helpers rebuild a Configuration copy, and the device and app
 * queries read Android services. textRequest ties several of them together: it builds an
 * IdentityMessage header from the session id and locales, wraps the user's text in an
 * IntentMessage and a Request, and serializes the result.
 */
package b.t;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.logging.Logger;
import app.net.proto.IntentMessage;
import app.net.proto.Request;
import app.net.proto.RequestKind;
import app.net.response.IdentityMessage;
import app.statemachine.Handlers;
import app.statemachine.State.StateListener;
import app.statemachine.StateEvent.StateEventListener;
import app.util.core.LocaleUtil;
import e.a.a.runtime.SessionTracker;
import e.a.a.runtime.UserContext;

import java.util.Locale;

/**
 * The project's shared static helpers: state-machine handler registration, the app's locale
 * wrap, the last known location, display metrics, app name and version, the session id and the
 * text request of the voice server.
 */
public final class SharedHelpers {

  /** Latitude of the last location fix the app kept; 0 until one is known. */
  public static double latitude;

  /** Longitude of the last location fix the app kept; 0 until one is known. */
  public static double longitude;

  private SharedHelpers() {
  }

  // State-machine handlers: registerHandler runs them on a background thread, registerUiHandler on
  // the UI thread.

  public static void registerHandler(Class eventType, StateEventListener handler) {
    // The overload is chosen at compile time by the listener's static type: event listeners go to
    // the event maps, state listeners to the transition maps.
    Handlers.register(Handlers.eventHandlers, eventType, handler);
  }

  public static void registerHandler(Class stateType, StateListener handler) {
    Handlers.register(Handlers.transitionHandlers, stateType, handler);
  }

  public static void registerUiHandler(Class eventType, StateEventListener handler) {
    Handlers.register(Handlers.eventUiHandlers, eventType, handler);
  }

  public static void registerUiHandler(Class stateType, StateListener handler) {
    Handlers.register(Handlers.transitionUiHandlers, stateType, handler);
  }

  // The app's language ("en", "ta"), saved in its preferences.

  /**
   * Returns a context whose resources use the language, for attachBaseContext. With no saved
   * language yet (first launch) the context is returned as it is.
   */
  public static Context localizedContext(Context context, String language) {
    // Null means there is nothing to apply; any other string becomes a language-only Locale.
    if (language == null) {
      return context;
    }
    // Works on a copy, so the original context's configuration is left unchanged; the result is a
    // new context.
    Configuration configuration = new Configuration(context.getResources().getConfiguration());
    configuration.setLocale(new Locale(language));
    return context.createConfigurationContext(configuration);
  }

  /**
   * Switches the context's resources, and the process default, to the language.
   */
  public static void applyLanguage(Context context, String language) {
    Locale locale = new Locale(language);
    // Changes the default for the whole process, so later Locale.getDefault() callers on any
    // thread see the new language.
    Locale.setDefault(locale);
    Resources resources = context.getResources();
    Configuration configuration = new Configuration(resources.getConfiguration());
    configuration.setLocale(locale);
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }

  /** The display's width and height in pixels and its density in dpi. */
  public static int[] displayMetrics() {
    // Reads the system resources, not the app's, so the figures describe the device display; an
    // example result is {1080, 2340, 440}.
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    return new int[] {metrics.widthPixels, metrics.heightPixels, metrics.densityDpi};
  }

  /** The app's name and version (versionName), for analytics. */
  public static String[] appNameAndVersion() {
    // UserContext.instance.application must be set before this is called.
    Application application = UserContext.instance.application;
    PackageManager pm = application.getPackageManager();
    String name = application.getApplicationInfo().loadLabel(pm).toString();
    String version = "";
    try {
      String versionName = pm.getPackageInfo(application.getPackageName(), 0).versionName;
      // A package with no versionName, or one that is not found, yields an empty version, so the
      // version is never null.
      version = versionName != null ? versionName : "";
    } catch (PackageManager.NameNotFoundException e) {
      Logger.error("SharedHelpers", "Package not found: " + e.getMessage(), e);
    }
    return new String[] {name, version};
  }

  /** The id of the current voice session. */
  public static String sessionId() {
    return SessionTracker.getInstance().sessionId;
  }

  /**
   * The body of a text2intent / text2entity request: the user's text in a REQUEST_TEXT request,
   * with a header carrying the request id, the time, the session and the locales.
   */
  public static byte[] textRequest(String text, Locale locale, String requestId) {
    IdentityMessage header = new IdentityMessage();
    header.requestId = requestId;
    // Milliseconds since the epoch, taken when the request is built, not when it is sent.
    header.timestamp = System.currentTimeMillis();
    header.sessionId = sessionId();
    header.preferredLocale = LocaleUtil.toLanguageCode(locale);
    // With no config yet, the default locale falls back to the preferred one, so this field does
    // not depend on config being loaded.
    header.defaultLocale = UserContext.instance.config != null
        ? LocaleUtil.toLanguageCode(UserContext.instance.config.getDefaultLocale())
        : header.preferredLocale;
    IntentMessage.Builder message = IntentMessage.DEFAULT_INSTANCE.toBuilder();
    message.setHeader(header.toProto());
    message.setLabel(text);
    Request.Builder request = Request.DEFAULT_INSTANCE.toBuilder();
    request.setKind(RequestKind.REQUEST_TEXT);
    request.setTextRequest(message.build());
    // Returns wire bytes ready to send; the builders are not kept.
    return request.build().toByteArray();
  }
}
