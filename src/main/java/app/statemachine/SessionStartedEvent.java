/*
 * Event for the start of a session, named after its class; dispatch requires the help presenter as
 * listener and calls its visitSessionStarted.
 */
package app.statemachine;

import app.slang.ui.HelpPresenter;

/**
 * Generated when a session starts
 */
public class SessionStartedEvent extends StateEvent {

    public interface Visitor extends StateEventListener {
    }

    public SessionStartedEvent() {
        super(SessionStartedEvent.class.getSimpleName());
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((HelpPresenter) visitor).visitSessionStarted(this);
    }
}
