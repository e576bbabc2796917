/*
 * Stateless static forwarders; every argument is passed through unchanged to the logger or the
 * template filler.
 */
package shared.text;

import app.logging.Logger;
import app.util.CommonUtils;
import app.voice.api.Intent2;

/**
 * The action handlers' name for the assistant's logger and prompt template filler; calls go to
 * app.logging.Logger and CommonUtils.fillTemplate.
 */
public final class SharedUtils {

    /**
     * Holds only static members, so creating instances is blocked.
     */
    private SharedUtils() {
    }

    public static String expandTemplate(String text, Intent2 intent) {
        return CommonUtils.fillTemplate(text, intent);
    }

    public static void logError(String tag, String message, Throwable error) {
        Logger.error(tag, message, error);
    }
}
