/*
 * Holds process-wide conversation settings and the built-in command handlers as static state, and
 * supplies localized greeting, help and clarification strings from string resources for the
 * tracked application. Config updates arrive through onConfigUpdated and go into the shared
 * ValueStore.
 */
package app.conversation;

import app.command.CancelVoiceCommand;
import app.command.DirectHelpCommand;
import app.config.ConfigListener;
import app.outcome.ActionHandler;
import app.resources.R;
import e.a.a.runtime.ActivityTracker;
import app.util.core.LocaleUtil;
import app.util.core.ValueStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CommandRegistry implements ConfigListener {
    public static CommandRegistry INSTANCE = new CommandRegistry();
    /**
     * The single Conversation that ConversationDispatcher.INSTANCE is built with, so every
     * dispatcher callback acts on this object.
     */
    public static ConversationCallback listener =  new Conversation();
    public static final ValueStore settings = new ValueStore();
    public static HashMap<String, ActionHandler> handlers;
    /**
     * Registers the help threshold key with a default of 3; Conversation.isAttemptsExhausted uses
     * it only when the session's own threshold is zero or negative.
     */
    public static final ValueStore.Value HELP_THRESHOLD = settings.put("internal.subsystems.ui.help_display_threshold", 3);

    @Override
    public final void onConfigUpdated(Map<String, Object> updatedConfig) {
        settings.updateAll(updatedConfig);
    }

    public static String getGreeting(Locale sessionLocale) {
        return LocaleUtil.getStringForLocale(sessionLocale, R.string.slang_lib_platform__default_greeting, ActivityTracker.instance.application);
    }

    public static String getHelp(Locale sessionLocale) {
        return LocaleUtil.getRandomStringForLocale(sessionLocale, R.array.slang_lib_platform__clarification_help, ActivityTracker.instance.application);
    }

    public static String getClarificationPrompt(Locale sessionLocale, boolean showHint) {
        return LocaleUtil.getRandomStringForLocale(sessionLocale, showHint ? R.array.slang_lib_platform__clarification_prompt_repeat : R.array.slang_lib_platform__clarification_prompt_initial, ActivityTracker.instance.application);
    }

    public static ActionHandler findHandler(String entityName) {
        // Built on first lookup with the help and cancel commands; any other entity name returns
        // null, which then becomes that template's handler.
        if (handlers == null) {
            handlers = new HashMap<>();
            handlers.put("slang_help", new DirectHelpCommand());
            handlers.put("slang_cancel", new CancelVoiceCommand());
        }

        if (handlers.containsKey(entityName)) {
            return handlers.get(entityName);
        } else {
            return null;
        }
    }
}
