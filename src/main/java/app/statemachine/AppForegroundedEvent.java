package app.statemachine;

/**
 * Generated when the master application moves into the foreground
 */
public class AppForegroundedEvent extends StateEvent {

    public interface Visitor extends StateEventListener {
        /**
         * The visitor is called with the event, which carries no data.
         */
        void visitAppForegrounded(AppForegroundedEvent ev);
    }


    public AppForegroundedEvent() {
        super("AppForegrounded");
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor) visitor).visitAppForegrounded(this);
    }
}
