/*
 * Lazily created singleton over the app's SharedPreferences file. It gives typed getters and
 * setters for the trigger button position, per-locale tap counts, onboarding flags, the saved
 * locale, cohort and orientation. Several keys end with the saved locale, so their values are kept
 * separately per locale. Creating the store registers it as a change listener and resets the
 * failed intent count to zero.
 */
package e.a.a.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.dispatch.CohortType;
import app.config.CommonConfig;
import app.util.core.LocaleUtil;
import app.util.core.ViewUtil;

import java.util.Locale;

public final class PreferenceStore implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * UserContext writes the chosen locale under this same string, as a literal, and getLocale
     * reads it.
     */
    private static final String PREFS_KEY = "slang_prefs_locale";

    private static final String PREFS_X = "slang_pref_trigger_pos_x";
    private static final String PREFS_Y = "slang_pref_trigger_pos_y";
    private static final String PREF_KEY_NUX_SHOWN = "show_nux";
    private static final String KEY_INIT_SUCCESS_COUNT = "init_success_count";
    private static final String PREF_KEY_FAILED_INTENT_COUNT = "failed_intent_count";
    private static final String PREF_KEY_ORIENTATION = "orientation";

    // Singleton fields
    public static PreferenceStore instance;

    // Fields
    public SharedPreferences prefs;
    /** The same preferences, under the name the NLU cache and the UI use. */
    public SharedPreferences preferences;

    // Constructor
    public PreferenceStore() {
        // Needs UserContext.instance.application to be set already, so the first getInstance call
        // must follow startup. The file name comes from CommonConfig.
        prefs = UserContext.instance.application.getSharedPreferences((String) CommonConfig.INSTANCE.sharedPrefsKey.value, Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        preferences = prefs;

        // Runs once per created instance, so the failed intent count restarts at 0 each time the
        // process builds the store through getInstance.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(
            PreferenceStore.PREF_KEY_FAILED_INTENT_COUNT,
            0
        );
        editor.apply();
    }

    // Public interface
    // ----------------

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public final float getTriggerPosX() {
        // Returns -1 until setTriggerPosition has saved a position.
        return prefs.getFloat(PREFS_X, -1);
    }

    public final float getTriggerPosY() {
        return prefs.getFloat(PREFS_Y, -1);
    }

    /**
     * This key has no separator and uses the display name. For en_IN it gives
     * "trigger_countEnglish (India)"; getTriggerCountFor reads the same key, under which the
     * trigger button counts its taps.
     */
    public final int getTriggerCount(Locale locale) {
        return prefs.getInt(triggerCountKey(locale), 0);
    }

    public final int getTriggerCountFor(Locale locale) {
        return prefs.getInt(triggerCountKey(locale), 0);
    }

    public final void setShowNUX(boolean newValue) {
        // With saved locale en_IN the key is show_nux_en_IN, so each locale keeps its own flag.
        String key = PreferenceStore.PREF_KEY_NUX_SHOWN + "_" + this.getLocale(LocaleUtil.defaultLocale).toString();
        putFlag(key, newValue);
    }

    /** setShowNUX under the name the UI uses. */
    public final void setNuxShown(boolean newValue) {
        setShowNUX(newValue);
    }

    public final boolean isNuxShown() {
        String key = PreferenceStore.PREF_KEY_NUX_SHOWN + "_" + this.getLocale(LocaleUtil.defaultLocale).toString();
        // Defaults to true for a locale whose flag was never written.
        return prefs.getBoolean(key, true);
    }

    public final int getInitSuccessCount() {
        String key = KEY_INIT_SUCCESS_COUNT + "_" + this.getLocale(LocaleUtil.defaultLocale).toString();
        return prefs.getInt(key, 0);
    }

    public final Locale getLocale(Locale defaultLocale) {
        // Falls back to the default locale's toString form. For example, en_IN splits into en and
        // IN, and the country part is upper-cased.
        String[] locale = prefs.getString(PREFS_KEY, defaultLocale.toString()).split("_");
        return new Locale(locale[0], locale[1].toUpperCase());
    }

    public final void setTriggerPosition(float x, float y) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(PREFS_X, x);
        editor.putFloat(PREFS_Y, y);
        editor.apply();
    }

    public final void setCohort(CohortType cohort) {
        // Stores the cohort's key string under cohort and applies it asynchronously.
        prefs.edit().putString("cohort", cohort.key).apply();
    }

    public final void putCount(String key, int newCount) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null key leaves the editor empty, so apply writes nothing.
        if (key != null) {
            editor.putInt(key, newCount);
        }
        editor.apply();
    }

    public final void putFlag(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Unlike putCount, nothing is applied at all when the key is null.
        if (key != null) {
            editor.putBoolean(key, value).apply();
        }
    }

    public static String triggerCountKey(Locale locale) {
        // The display name depends on the JVM's default locale, so the same Locale can map to a
        // different key when that default changes.
        return "trigger_count" + locale.getDisplayName();
    }

    // Interface SharedPreferences.OnSharedPreferenceChangeListener
    // ------------------------------------------------------------

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }

    public final ViewUtil.Orientation getOrientation() {
        // The stored int is used as an index into Orientation.values(). When unset it is 0, the
        // first constant.
        int index = prefs.getInt(PREF_KEY_ORIENTATION, 0);
        ViewUtil.Orientation orientation = ViewUtil.Orientation.values()[index];
        return orientation;
    }
}
