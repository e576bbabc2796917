/*
 * Fills prompt placeholders from an intent's entities and passes log calls on to Logger.
 */
package app.util;

import app.logging.Logger;
import app.voice.api.Entity;
import app.voice.api.Intent2;

/**
 * The conversation's name for the assistant's logger, and its prompt template filler.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Fills a prompt's placeholders with the intent's entity values: "{name}" becomes the value of
     * the entity of that name, when it has one. With no intent (or no text) the text is returned as
     * it is.
     */
    public static String fillTemplate(String text, Intent2 intent) {
        if (text == null || intent == null || intent.entityList == null) {
            return text;
        }
        String filled = text;
        // Entities apply in list order, and each one replaces every occurrence of its placeholder.
        // Example: "Book for {city}" with entity city = "Paris" gives "Book for Paris". A
        // placeholder with no entity, or whose entity has a null value, stays as written.
        for (Entity entity : intent.entityList) {
            if (entity.value != null) {
                filled = filled.replace("{" + entity.template.label + "}", entity.value);
            }
        }
        return filled;
    }

    public static void logInfo(String tag, String message, Throwable error) {
        Logger.info(tag, message, error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Logger.error(tag, message, error);
    }
}
