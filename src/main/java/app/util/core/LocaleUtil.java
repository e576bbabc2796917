/*
 * Holds the fixed set of supported locales and locale-specific text for the voice UI. Locales are
 * keyed as "language-COUNTRY" by localeKey; languageName and getPromptPrefix switch on that key,
 * and unknown keys fall back to "Unknown" and to the English prompt. The two resource helpers swap
 * the shared resource configuration to the requested locale, read a resource and then swap it
 * back.
 */
package app.util.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

public final class LocaleUtil {
    /**
     * Holds only defaultLocale, which the static block adds.
     */
    public static HashSet<Locale> defaultLocales = new HashSet<>(1);
    public static HashSet<Locale> supportedLocales = new HashSet<>();

    public static Locale ENGLISH_IN = new Locale("en", "IN");
    public static Locale HINDI_IN = new Locale("hi", "IN");
    public static Locale KANNADA_IN = new Locale("kn", "IN");
    public static Locale TAMIL_IN = new Locale("ta", "IN");
    public static Locale ENGLISH_US = new Locale("en", "US");

    public static Locale defaultLocale = ENGLISH_IN;

    /**
     * The handshake asks the voice server for English of India when the user speaks English of the
     * US: the server keeps one English model, under the canonical locale.
     */
    public static Locale ALIAS_LOCALE = ENGLISH_US;
    public static Locale CANONICAL_LOCALE = ENGLISH_IN;

    static {
        defaultLocales.add(defaultLocale);

        supportedLocales.add(ENGLISH_IN);
        supportedLocales.add(HINDI_IN);
        supportedLocales.add(KANNADA_IN);
        supportedLocales.add(TAMIL_IN);
        supportedLocales.add(ENGLISH_US);
    }

    public static String localeKey(Locale locale) {
        // Only the country is upper-cased, so new Locale("ta", "in") gives "ta-IN".
        return String.format("%s-%s", locale.getLanguage(), locale.getCountry().toUpperCase());
    }

    /**
     * The language code the voice server names its models by, e.g. "ta-IN".
     */
    public static String toLanguageCode(Locale locale) {
        return localeKey(locale);
    }

    public static String getStringForLocale(Locale newLocale, int id, Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The order matters: set the locale, apply it, read the string, then restore and apply
        // again; reading after the restore would return the current locale's string.
        Locale saveLocale = configuration.locale;
        configuration.locale = newLocale;
        resources.updateConfiguration(configuration, null);
        String val = resources.getString(id);
        configuration.locale = saveLocale;
        resources.updateConfiguration(configuration, null);
        return val;
    }

    public static String languageName(Locale locale) {
        switch(localeKey(locale)) {
            case "en-IN":
            // Both English locales share one display name.
            case "en-US":
                return "English";

            case "hi-IN":
                return "हिंदी";

            case "ta-IN":
                return "தமிழ்";

            case "kn-IN":
                return "ಕನ್ನಡ";

            default:
                return "Unknown";
        }
    }

    /**
     * Uses the same locale swap as getStringForLocale; an empty array gives null, otherwise one
     * entry is picked uniformly, e.g. index 0 to 2 for three entries.
     */
    public static String getRandomStringForLocale(Locale newLocale, int id, Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale saveLocale = configuration.locale;
        configuration.locale = newLocale;
        resources.updateConfiguration(configuration, null);
        String[] values = resources.getStringArray(id);
        String val = null;
        if (values.length > 0) {
            Random random = new Random();
            val = values[random.nextInt(values.length)];
        }
        configuration.locale = saveLocale;
        resources.updateConfiguration(configuration, null);
        return val;
    }

    public static String getPromptPrefix(Locale locale) {
        switch(localeKey(locale)) {
            case "en-IN":
            case "en-US":
                return "To begin, click on the mic button and say, '";
            case "hi-IN":
                return "शुरू करने के लिए, माइक बटन पर क्लिक करें और कहिये, '";
            case "ta-IN":
            	return "மைக் பட்டனைக் கிளிக் செய்து சொல்லுங்கள், '";
            case "kn-IN":
                return "ಪ್ರಾರಂಭಿಸಲು, ಮೈಕ್ ಬಟನ್ ಕ್ಲಿಕ್ ಮಾಡಿ ಮತ್ತು ಹೇಳಿ, '";
            default:
                return "To begin, click on the mic button and say, '";
        }
    }

    /**
     * The same closing quote serves every locale, pairing with getPromptPrefix so a prompt reads
     * prefix, phrase, quote.
     */
    public static String getPromptSuffix(Locale locale) {
        return "'";
    }
}
