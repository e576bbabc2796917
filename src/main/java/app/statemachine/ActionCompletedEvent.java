/*
 * Event for a completed action, holding an intent state and a locale context set by the
 * constructor and returned unchanged by the two getters; dispatch hands the event to its nested
 * Visitor.
 */
package app.statemachine;

/**
 * Generated when an action is successfully completed
 */
public class ActionCompletedEvent extends StateEvent implements ContextAware, IntentAware {

    public interface Visitor extends StateEventListener {
        void visitActionCompleted(ActionCompletedEvent event);
    }

    public LocaleContext localeContext;
    public IntentState intentState;

    public ActionCompletedEvent(IntentState intentState, LocaleContext context) {
        super("ActionCompleted");
        this.intentState = intentState;
        this.localeContext = context;
    }

    @Override
    public final IntentState getIntentState() {
        return this.intentState;
    }

    /**
     * A listener that does not implement Visitor makes the cast throw ClassCastException.
     */
    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor)visitor).visitActionCompleted(this);
    }

    @Override
    public final LocaleContext getContext() {
        return this.localeContext;
    }
}
