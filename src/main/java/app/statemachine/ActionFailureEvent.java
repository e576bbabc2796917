/*
 * Event for a failed action attempt, holding the intent state and locale context passed in; the
 * getters return those fields and dispatch routes the event to visitActionFailure on the nested
 * Visitor.
 */
package app.statemachine;

/**
 * Generated when an attempt to perform an action fails
 */
public class ActionFailureEvent extends StateEvent implements ContextAware, IntentAware {

    public interface Visitor extends StateEventListener {
        void visitActionFailure(ActionFailureEvent event);
    }

    public LocaleContext localeContext;
    public IntentState intentState;

    public ActionFailureEvent(IntentState intentState, LocaleContext context) {
        super("ActionFailure");
        this.localeContext = context;
        this.intentState = intentState;
    }

    @Override
    public final IntentState getIntentState() {
        return this.intentState;
    }

    /**
     * The listener must implement Visitor, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor)visitor).visitActionFailure(this);
    }

    @Override
    public final LocaleContext getContext() {
        return this.localeContext;
    }
}
