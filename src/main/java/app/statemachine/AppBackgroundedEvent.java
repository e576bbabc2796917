package app.statemachine;

/**
 * Generated when the master application moves into the background
 */
public class AppBackgroundedEvent extends StateEvent {

    public AppBackgroundedEvent() {
        super("AppBackgrounded");
    }

    public interface Visitor extends StateEventListener {

        /**
         * The visitor is called with the event, which carries no data.
         */
        void visitAppBackgrounded(AppBackgroundedEvent ev);
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor) visitor).visitAppBackgrounded(this);
    }
}
