/*
 * Answers the UI's IntentCallback queries from UserContext's locale settings and ServiceHub's
 * help-entry cache, and turns user actions into events posted to the ClientStateMachine singleton.
 * SlangManager casts its callback to this class, so the callback passed to open() must be one.
 * sendIntentRecognition starts a recognition turn with a prompt; notifyLocaleChanged,
 * sendTriggerClick and sendBackClick each post a cancel event with their own reason.
 */
package app.slang.ui;


import app.conversation.CommandRegistry;
import app.conversation.Conversation;
import app.conversation.ConversationCallback;
import app.help.HelpEntry;
import app.help.IntentCallback;
import app.voice.api.Intent2;
import app.prompt.LocalizedMessage;
import e.a.a.model.Session;
import e.a.a.runtime.UserContext;
import app.statemachine.ClientStateMachine;
import app.statemachine.IntentState;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.LocaleContext;
import app.statemachine.TriggerEvent;
import app.statemachine.UserCanceledEvent;

import java.util.Collection;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import app.util.CommonUtils;

public final class LocaleProvider implements IntentCallback {
    public ConversationCallback localeSource;

    {
        // The listener is read once per instance; sendIntentRecognition casts it to Conversation
        // to reach its session.
        this.localeSource = CommandRegistry.listener;
    }

    @Override
    public final Locale currentLocale() {
        return UserContext.instance.locale;
    }

    @Override
    public final Collection<HelpEntry> allSlangs() {
        return ServiceHub.languageCache.getAll();
    }

    @Override
    public final Set<Locale> supportedLocales() {
        return UserContext.instance.requestedLocales;
    }

    @Override
    public final void sendIntentRecognition() {
        ClientStateMachine stateMachine = ClientStateMachine.getInstance();
        ConversationCallback source = this.localeSource;
        Locale locale = UserContext.instance.locale;
        Session messages = ((Conversation) source).contextState;
        // The prompt is the session's secondaryView, else secondaryBuffer when that is null or
        // empty, else the greeting CommandRegistry gives for the locale.
        LocalizedMessage message = messages.secondaryView;
        if (message == null || !message.hasMessage()) {
            message = messages.secondaryBuffer;
        }
        String string = message != null && message.hasMessage() ? message.getMessage(locale) : CommandRegistry.getGreeting(locale);
        // The template is filled with no intent; the LocaleContext flags whether the chosen
        // message was overridden, false when none was found, and the INTENT_RECOGNITION state gets
        // a random UUID.
        stateMachine.postEvent(new TriggerEvent(new LocaleContext(CommonUtils.fillTemplate(string, (Intent2) null), locale, message != null && message.overridden), new IntentState(IntentState.Stage.INTENT_RECOGNITION, UUID.randomUUID().toString(), null, null, null, UserContext.instance.locale, null, (byte) 0)));
    }

    @Override
    public final Collection<HelpEntry> slangsFor(Set<String> localeList) {
        return ServiceHub.languageCache.getEntries(localeList);
    }

    @Override
    public final void notifyLocaleChanged(Locale locale) {
        // The cancel is posted first, so the state machine receives it ahead of the locale change.
        ClientStateMachine.getInstance().postEvent(new UserCanceledEvent(UserCanceledEvent.CancelReason.LOCALE_CHANGED));
        ClientStateMachine.getInstance().postEvent(new LocaleChangedEvent(locale));
    }

    @Override
    public final void sendTriggerClick() {
        ClientStateMachine.getInstance().postEvent(new UserCanceledEvent(UserCanceledEvent.CancelReason.TRIGGER_CLICK));
    }

    @Override
    public final void sendBackClick() {
        ClientStateMachine.getInstance().postEvent(new UserCanceledEvent(UserCanceledEvent.CancelReason.BACK_BUTTON_CLICK));
    }
}
