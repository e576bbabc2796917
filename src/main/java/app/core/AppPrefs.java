/*
 * Wraps the default shared preferences. Every getter reads the preferences afresh through prefs,
 * so a value written elsewhere shows up on the next call. The single-value setters store with
 * apply, which updates memory at once and writes to disk in the background. Several getters read
 * the same key under different names, so changing a key name means checking each of them.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored values, all in the default shared preferences. Screens that write several
 * values put them through the shared {@link #editor} themselves (sign-up, quarantine, address,
 * volunteer); the getters here read them back. Strings default to "" except the language, which
 * is null until a screen first stores one (MainActivity stores "en" then).
 */
public class AppPrefs {

  /** The editor the writing screens take from the default preferences before each batch of puts. */
  public static SharedPreferences.Editor editor;

  /**
   * Looks up the default preferences for the context on every call; all getters and setters below
   * go through it.
   */
  public static SharedPreferences prefs(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  /** "en" or "ta"; null before the first choice. */
  public static String getLanguage(Context context) {
    // A null default lets callers tell a language never chosen apart from a stored choice.
    return prefs(context).getString("language", null);
  }

  public static void setLanguage(Context context, String language) {
    // apply returns before the disk write finishes, but a getLanguage call made right after it
    // already sees the new value.
    prefs(context).edit().putString("language", language).apply();
  }

  /** Same as {@link #setLanguage}; the language buttons call it by this name. */
  public static void saveLanguage(Context context, String language) {
    setLanguage(context, language);
  }

  /** The token the portal returned on sign-up; sent as the "token" header and field. */
  public static String getToken(Context context) {
    return prefs(context).getString("token", "");
  }

  /** The user's id at the portal, returned on sign-up. */
  public static String getRegisterId(Context context) {
    return prefs(context).getString("registerid", "");
  }

  /** The name given on sign-up. */
  public static String getUserName(Context context) {
    return prefs(context).getString("username", "");
  }

  /** The quarantine entry id, stored once the quarantine form is accepted. */
  public static String getQuarantineId(Context context) {
    return prefs(context).getString("quaid", "");
  }

  /**
   * The address chosen on SelectAddressActivity; its area is stored with the thaluk once the
   * portal accepts the address, so "" means no address yet.
   */
  public static String getSavedAddress(Context context) {
    return prefs(context).getString("area", "");
  }

  /**
   * The saved thaluk, as the donation form sends it (under "thalluk") with the user's request.
   */
  public static String getUserId(Context context) {
    // Reads the "thaluka" key, the same one getAreaId reads, so the two always return the same
    // value.
    return prefs(context).getString("thaluka", "");
  }

  /**
   * The value the request and volunteer forms send as the area code ("thalluk"): the saved thaluk.
   */
  public static String getAreaId(Context context) {
    return prefs(context).getString("thaluka", "");
  }

  /** The value the request form sends as "area": the saved area. */
  public static String getThalukaId(Context context) {
    // Reads the "area" key, the same one getSavedAddress reads, so the two always return the same
    // value.
    return prefs(context).getString("area", "");
  }

  /** The "isConnect" flag the complaint and locked-house forms check before sending. */
  public static void setConnectionState(Context context, boolean connected) {
    // Stored with apply; no getter in this class reads "isConnect" back.
    prefs(context).edit().putBoolean("isConnect", connected).apply();
  }

  /** Same as {@link #setConnectionState}. */
  public static void setConnected(Context context, boolean connected) {
    setConnectionState(context, connected);
  }
}
