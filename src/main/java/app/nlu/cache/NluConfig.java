package app.nlu.cache;

import app.config.ConfigListener;
import app.resources.R;
import e.a.a.runtime.ActivityTracker;
import app.util.core.LocaleUtil;
import app.util.core.ValueStore;

import java.util.Locale;
import java.util.Map;

/** Stores and reports on NLU settings and configuration */
public final class NluConfig implements ConfigListener {
    /** The {@link ResolverCallback} used by the NLU subsystem */
    public static ResolverCallback sessionHandler;
    /**
     * Declared before the static block, so the setting below already exists when that block builds
     * the resolver.
     */
    public static NluConfig instance;

    /** @return The default client-side error message for I/O errors */
    public static String getIoErrorMessage(Locale locale) {
        return LocaleUtil.getStringForLocale(
            locale,
            R.string.slang_lib_common__io_error_message,
            ActivityTracker.instance.application
        );
    }

    /** @return The default client-side error message for when the network is unreachable */
    public static String getNetworkUnreachableMessage(Locale locale) {
        return LocaleUtil.getStringForLocale(
            locale,
            R.string.slang_lib_common__network_unreachable_message,
            ActivityTracker.instance.application
        );
    }

    /** @return The size of the intent cache */
    public static int getCacheSize() {
        // A size of zero or less turns caching off in IntentResolver.loadCache; the default is 128
        // entries.
        return cacheSizeSetting.asInt();
    }
    public static final ValueStore settings = new ValueStore();
    public static final ValueStore.Value cacheSizeSetting = settings.put(
        "internal.subsystems.nlu.intent_cache_size",
        128
    );
    @Override
    public final void onConfigUpdated(Map<String, Object> args) {
        // New values are seen on the next getCacheSize call; an existing cache keeps the capacity
        // it was built or saved with.
        settings.updateAll(args);
    }
    static {
        sessionHandler = new IntentResolver();
        instance = new NluConfig();
    }
}
