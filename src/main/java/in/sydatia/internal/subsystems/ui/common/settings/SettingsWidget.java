/*
 * Keeps a snapshot of the supported-locale labels it hears through the shared
 * SettingsEventDispatcher. On every show it rebuilds the names and tags lists from the resource
 * arrays. It then opens a single-choice AlertDialog whose OK and Cancel listeners are given this
 * widget. Static accessors expose the checked position. notifySettingChanged forwards a setting to
 * every dispatcher listener, first turning a language name from the list into its locale label.
 */
package in.sydatia.internal.subsystems.ui.common.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import app.resources.R;
import app.ui.settings.DismissListener;
import app.ui.settings.LocaleSelectListener;
import app.ui.settings.LocaleSettingsHandler;
import app.ui.settings.SettingsChangeHandler;
import app.ui.settings.SettingsEventDispatcher;
import app.ui.settings.SettingsListener;
import app.util.core.LocaleUtil;
import e.a.a.runtime.UserContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The assistant's language setting, behind the locale shown on the overlay. A tap lists the
 * languages of the language arrays (the names in slang_lib_slang_languages, their locale tags in
 * slang_lib_slang_language_values) that the assistant supports, with the current one checked.
 * Choosing another one and confirming reports it as "current_locale" to the locale settings
 * handlers, which switch the assistant to that locale.
 */
public final class SettingsWidget implements SettingsChangeHandler, View.OnClickListener {

    /**
     * Labels (LocaleSettingsHandler.localeLabel) of the locales the assistant supports, as the
     * handlers announce them under "supported_locales". Null until then: every language is offered.
     */
    public Collection<?> supportedLocales;

    /** The names in the list, and the locale tag of each, in the order of the arrays. */
    public final List<String> names = new ArrayList<>();
    /**
     * Parallel to names: tags.get(i) is the tag of names.get(i), and both lists are refilled on
     * each show.
     */
    public final List<String> tags = new ArrayList<>();

    /** Position of the checked name in the list. */
    private int selectedIndex;

    /**
     * The dialog shown last; each show replaces it.
     */
    public AlertDialog dialog;

    /**
     * The widget listens to the shared dispatcher from the start, so it hears the settings the
     * handlers announce when the assistant's views are first built.
     */
    public SettingsWidget() {
        // Joins the handlers list in the constructor, and nothing here removes it, so the
        // dispatcher keeps this widget for as long as it keeps the list.
        SettingsEventDispatcher.INSTANCE.handlers.add(this);
    }

    @Override
    public void onSettingChanged(String setting, Object newValue) {
        // Only a Collection under "supported_locales" is taken, and it is copied, so later changes
        // to the announced collection do not alter the filter. Other settings are ignored.
        if ("supported_locales".equals(setting) && newValue instanceof Collection) {
            supportedLocales = new ArrayList<>((Collection<?>) newValue);
        }
    }

    @Override
    public void onTag(ChangeTag tag) {
    }

    @Override
    public void onClick(View view) {
        show(view.getContext());
    }

    /**
     * Shows the language list with the assistant's current locale checked; OK reports the choice,
     * Cancel closes the list.
     */
    public final void show(Context context) {
        Resources resources = context.getResources();
        String[] allNames = resources.getStringArray(R.array.slang_lib_slang_languages);
        String[] allTags = resources.getStringArray(R.array.slang_lib_slang_language_values);
        // Cleared first, so repeated taps do not append duplicates.
        names.clear();
        tags.clear();
        // Stops at the shorter array. A name without a tag, or a tag without a name, is dropped
        // rather than paired with the wrong entry.
        for (int i = 0; i < allNames.length && i < allTags.length; i++) {
            String label = LocaleSettingsHandler.localeLabel(Locale.forLanguageTag(allTags[i]));
            // Each tag is turned into the same label form the handlers announce, so the filter
            // compares like with like. For example, with three languages of which two labels were
            // announced, the list holds those two, still in array order.
            if (supportedLocales == null || supportedLocales.contains(label)) {
                names.add(allNames[i]);
                tags.add(allTags[i]);
            }
        }
        Locale current = UserContext.instance.locale;
        // indexOf gives -1 when the current locale's key is not among the listed tags. Math.max
        // turns that, like a null locale, into 0, so the first listed language is checked.
        selectedIndex = Math.max(0, current == null ? 0 : tags.indexOf(LocaleUtil.localeKey(current)));
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.slang_lib_settings_language_title)
                .setSingleChoiceItems(names.toArray(new String[0]), selectedIndex, null)
                .setPositiveButton(android.R.string.ok, new LocaleSelectListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissListener(this))
                .show();
    }

    public static int selectedIndex(SettingsWidget widget) {
        return widget.selectedIndex;
    }

    public static void setSelectedIndex(SettingsWidget widget, int index) {
        widget.selectedIndex = index;
    }

    /**
     * Passes a changed setting to every locale settings handler. The handlers know a locale by
     * its label, so a language name from the list is passed as the label of its locale.
     */
    public static void notifySettingChanged(SettingsWidget widget, String setting, Object value) {
        // String.valueOf lets any value be matched against the names. With names [English, Tamil]
        // and value "Tamil", index is 1 and the label of tags.get(1) is sent. A value not in the
        // list, null included, is passed on unchanged.
        int index = widget.names.indexOf(String.valueOf(value));
        Object label = index < 0 ? value
                : LocaleSettingsHandler.localeLabel(Locale.forLanguageTag(widget.tags.get(index)));
        // Sends to the dispatcher's listeners, not to the handlers list the constructor joins.
        // Each listener must be a LocaleSettingsHandler, or the cast throws ClassCastException.
        for (SettingsListener listener : SettingsEventDispatcher.INSTANCE.listeners) {
            ((LocaleSettingsHandler) listener).handleEvent(setting, label);
        }
    }
}
