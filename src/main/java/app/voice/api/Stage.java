/*
 * Gives the app a static front door to the assistant: init hands the configuration to the
 * Conversation held in CommandRegistry.listener, and the getters read that same object or the help
 * presenter. ConfigGate decides whether the assistant is switched on. The getters throw
 * NotEnabledException while it is off or not yet ready, and isEnabled turns that into a boolean.
 * Nested types declare the app-facing listener, the exceptions and the option enums.
 */
package app.voice.api;

import app.api.result.Result;
import app.conversation.CommandRegistry;
import app.conversation.Conversation;
import app.help.UIProvider;
import app.network2.NetworkConfig;
import app.prompt.LocalizedMessage;
import app.slang.ui.HelpPresenter;
import app.util.core.EventTracker;
import e.a.a.runtime.ConfigGate;

import java.util.Locale;

/**
 * The assistant's entry point for the app: init(SdkConfig) starts it, getLocaleController() gives the locale
 * controller, getUIProvider() the on-screen UI, getMessages() the prompt the app may override.
 */
public final class Stage {

    private Stage() {
    }

    /**
     * Starts the assistant with the app's configuration: the state machine, remote config,
     * handshake and subsystems. The config's listener hears onReady or onFailure.
     */
    public static void init(SdkConfig config) {
        // Recorded first, so the call is tracked even if a later step throws. The cast below needs
        // CommandRegistry.listener to hold a Conversation, or it throws ClassCastException.
        EventTracker.trackEvent(Stage.class.getSimpleName(), "init");
        // The app's hosts (the config extras) apply before the assistant's first send, the first
        // analytics batch among them; the init pushes them again with the rest of the config.
        NetworkConfig.INSTANCE.onConfigUpdated(config.extras);
        ((Conversation) CommandRegistry.listener).attachSession(config);
    }

    /**
     * The locale controller, for switching the language the assistant listens and speaks in.
     */
    public static LocaleController getLocaleController() throws NotEnabledException {
        // Throws NotEnabledException when the assistant is off, before the session handler is
        // read.
        ConfigGate.requireEnabled();
        return ((Conversation) CommandRegistry.listener).sessionHandler;
    }

    /**
     * The on-screen UI: the app's own UIProvider, or the default trigger button and overlay.
     */
    public static UIProvider getUIProvider() {
        return HelpPresenter.getInstance().getController();
    }

    /**
     * The prompt spoken after an utterance the assistant did not understand; the app may override
     * it per locale. Available once the assistant is ready.
     */
    public static LocalizedMessage getMessages() throws StageException {
        Conversation conversation = (Conversation) CommandRegistry.listener;
        // contextState stays null until the assistant is ready, so a call before onReady gets
        // NotEnabledException, which is a StageException.
        if (conversation.contextState == null) {
            throw new NotEnabledException();
        }
        return conversation.contextState.primaryView;
    }

    /** False once the server's settings have turned the assistant off. */
    public static boolean isEnabled() {
        try {
            // Only NotEnabledException is caught; any other failure from the gate reaches the
            // caller.
            ConfigGate.requireEnabled();
            return true;
        } catch (NotEnabledException e) {
            return false;
        }
    }

    /** The server environment the assistant talks to. */
    public enum StageType {
        STAGING
    }

    /** The voice the assistant speaks with. */
    public enum VoiceGender {
        DEFAULT_FEMALE,
        DEFAULT_MALE
    }

    /**
     * The app's callbacks on the assistant's start and on locale changes.
     */
    public interface Listener {
        /** The assistant is ready to take the user's voice. */
        void onReady();

        /** The assistant could not start; the result says why. */
        void onFailure(Result failure);

        /** The assistant is ready again in the locale the app switched to. */
        void onLocaleChanged(Locale locale);

        /** Switching to the locale failed; the result says why. */
        void onResult(Locale locale, Result result);
    }

    /** An error the assistant reports to the app. */
    public static class StageException extends Exception {
        public StageException() {
        }

        /**
         * Passes the message to Exception, so getMessage() returns it; the no-argument form leaves
         * it null.
         */
        public StageException(String message) {
            super(message);
        }
    }

    /** The assistant is switched off, or not started yet. */
    public static class NotEnabledException extends StageException {
    }

    /** The locale is not one of the locales the app requested. */
    public static class LocaleNotSupportedException extends StageException {
    }
}
