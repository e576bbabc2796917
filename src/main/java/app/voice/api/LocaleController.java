package app.voice.api;

import e.a.a.runtime.UserContext;
import app.statemachine.ClientStateMachine;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.UserCanceledEvent;
import app.conversation.ConversationCallback;

import java.util.Locale;

/**
 * Class that allows client applications to control the language of the utterance being processed by the SDK
 */
public class LocaleController {
    /**
     * The callback is not stored.
     */
    public LocaleController(ConversationCallback callback) {
    }

    /**
     * Method used to change the locale of a currently on-going utterance
     *
     * @param locale locale the SDK should switch to
     *
     * @throws Stage.LocaleNotSupportedException raised if the locale specified was not one of the requested locales
     */
    public void setLocale(Locale locale) throws Stage.LocaleNotSupportedException {
        // Only locales requested at initialization can be switched to.
        if (!UserContext.instance.requestedLocales.contains(locale)) {
            throw new Stage.LocaleNotSupportedException();
        }
        // The cancel event is posted before the locale change, so the state machine receives it
        // first.
        ClientStateMachine.getInstance().postEvent(new UserCanceledEvent(UserCanceledEvent.CancelReason.LOCALE_CHANGED));
        ClientStateMachine.getInstance().postEvent(new LocaleChangedEvent(locale));
    }
}
