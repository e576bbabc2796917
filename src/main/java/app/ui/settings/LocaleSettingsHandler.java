/*
 * Builds a label-to-locale map from the host's supported locales and turns settings events into
 * host calls. "button_clicked" sends a trigger click, and "current_locale" looks up the label to
 * notify a locale change.
 */
package app.ui.settings;

import app.help.IntentCallback;
import app.util.core.LocaleUtil;
import app.slang.ui.LocaleProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class LocaleSettingsHandler implements SettingsListener {
  
  public List<SettingsListener.Subscriber> observers;
  public Collection<Locale> locales;
  public HashMap<String, Locale> localesByName;
  public IntentCallback host;
    
  /**
   * English locales use just the display name, while others are shown as the language name, " - ",
   * then the display name.
   */
  public static String localeLabel(final Locale locale) {
    if (locale.getLanguage().equals("en")) {
      return locale.getDisplayName();
    }
    return LocaleUtil.languageName(locale) + " - " + locale.getDisplayName();
  }
  
  public LocaleSettingsHandler(IntentCallback cb) {
    host = cb;
    locales = ((LocaleProvider) host).supportedLocales();
    observers = new ArrayList<>();
    localesByName = new HashMap<>();
    // Two locales with the same label collide, and the later one replaces the earlier one in the
    // map.
    for (final Locale loc : locales) {
      final String name = localeLabel(loc);
      localesByName.put(name, loc);
    }
  }
  
  public final void handleEvent(String event, Object value) {
    switch (event) {
      case "button_clicked": {
        ((LocaleProvider) host).sendTriggerClick();
        break;
      }
      case "current_locale":
        final String strLocale = String.valueOf(value);
        // An unknown label gives null, which is passed to notifyLocaleChanged as is. Event names
        // other than these two are ignored.
        final Locale loc = localesByName.get(strLocale);
        ((LocaleProvider) host).notifyLocaleChanged(loc);
        break;
    }      
  }
 
}
