/*
 * Creates the shared SlangManager, LocaleProvider and LanguageCache when the class loads;
 * defaultRegistry is that same SlangManager, typed as Types. Other classes reach them through
 * these static fields.
 */
package app.slang.ui;

import app.help.IntentCallback;
import app.help.Types;
import app.help.UIProvider;

public final class ServiceHub {
    public static SlangProvider slangProvider;
    public static IntentCallback bridgeProvider;
    public static LanguageCache languageCache;
    public static final Types defaultRegistry;

    static {
        slangProvider = new SlangManager();
        bridgeProvider = new LocaleProvider();
        languageCache = new LanguageCache();
        defaultRegistry = slangProvider;
    }

    public static void register(UIProvider locale) {
    }
}
