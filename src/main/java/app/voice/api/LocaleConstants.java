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
    public static final Locale ENGLISH_IN = LocaleUtil.ENGLISH_IN;

    /**
     * Tamil
     */
    public static final Locale TAMIL_IN;

    /** Indian English, under the name the conversation uses. */
    public static final Locale ENGLISH = ENGLISH_IN;

    /** Tamil, under the name the conversation uses. */
    public static final Locale TAMIL = LocaleUtil.TAMIL_IN;

    /**
     * US English
     */
    public static final Locale ENGLISH_US;

    static {
        Locale hindi = LocaleUtil.HINDI_IN;
        Locale kannada = LocaleUtil.KANNADA_IN;
        // These are read from LocaleUtil once, when this class initializes, and are the same
        // Locale objects.
        TAMIL_IN = LocaleUtil.TAMIL_IN;
        ENGLISH_US = LocaleUtil.ENGLISH_US;
    }
}
