/*
 * Event marking the client as ready, named after its class and delivered to the help presenter's
 * visitClientReady; any other listener type fails the cast.
 */
package app.statemachine;

import app.slang.ui.HelpPresenter;

/**
 * Generated when the client is ready
 */
public class ClientReadyEvent extends StateEvent {

    public interface Visitor extends StateEventListener {
    }


    public ClientReadyEvent() {
        super(ClientReadyEvent.class.getSimpleName());
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((HelpPresenter) visitor).visitClientReady(this);
    }
}
