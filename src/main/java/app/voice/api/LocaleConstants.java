package app.voice.api;

import app.util.core.LocaleUtil;

import java.util.Locale;

/**
 * A class that specifies constants for common supported locales.
 */
public class LocaleConstants {
    /**
     * Indian English
     */
    public static final Locale ENGLISH_IN = LocaleUtil.englishIn;

    /**
     * Tamil
     */
    public static final Locale TAMIL_IN;

    /**
     * US English
     */
    public static final Locale ENGLISH_US;

    static {
        Locale hindi = LocaleUtil.hindiIn;
        Locale kannada = LocaleUtil.kannadaIn;
        // These are read from LocaleUtil once, when this class initializes, and are the same
        // Locale objects.
        TAMIL_IN = LocaleUtil.tamilIn;
        ENGLISH_US = LocaleUtil.englishUs;
    }
}
