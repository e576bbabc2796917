/*
 * Event for an updated locale context, named after its class; dispatch forwards it to
 * visitContextUpdated on the nested Visitor, and getContext returns the stored context.
 */
package app.statemachine;

/**
 * Generated when the locale context is updated
 */
public class ContextUpdatedEvent extends StateEvent implements ContextAware {

    public interface Visitor extends StateEventListener {

        void visitContextUpdated(ContextUpdatedEvent ev);
    }

    public LocaleContext context;

    public ContextUpdatedEvent(LocaleContext context) {
        super(ContextUpdatedEvent.class.getSimpleName());
        this.context = context;
    }

    /**
     * A listener not implementing Visitor throws ClassCastException.
     */
    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor) visitor).visitContextUpdated(this);
    }

    @Override
    public final LocaleContext getContext() {
        return context;
    }
}
