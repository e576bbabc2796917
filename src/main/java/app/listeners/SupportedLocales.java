/*
 * A HashSet of Locale that holds English (India) and Tamil (India) once constructed. The order of
 * iteration is not defined.
 */
package app.listeners;

import app.voice.api.LocaleConstants;
import com.selvibex.maduraikavalan.main.SlangInterface;

import java.util.HashSet;
import java.util.Locale;

public class SupportedLocales extends HashSet<Locale> {
    public SupportedLocales(final SlangInterface slangInterface) {
        add(LocaleConstants.ENGLISH_IN);
        add(LocaleConstants.TAMIL_IN);
    }
}
