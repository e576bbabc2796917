/*
 * The assistant implements this interface and its UI calls it: the getters supply what the screen
 * shows, and the void methods report what the user did.
 */
package app.help;

import java.util.Collection;
import java.util.Locale;
import java.util.Set;

/**
 * What the on-screen UI asks of the assistant: the locales and help entries to show, and the
 * user's taps (trigger, back, locale change) passed on as state-machine events.
 */
public interface IntentCallback {

    Locale currentLocale();

    Collection<HelpEntry> allSlangs();

    Set<Locale> supportedLocales();

    /** The trigger was tapped: start listening, after the greeting. */
    void sendIntentRecognition();

    /**
     * Takes locale names as strings, unlike the Locale values the other methods use.
     */
    Collection<HelpEntry> slangsFor(Set<String> localeList);

    void notifyLocaleChanged(Locale locale);

    void sendTriggerClick();

    void sendBackClick();
}
