/*
 * Event for a changed locale context, dispatched to the nested Visitor's visitContextChanged.
 */
package app.statemachine;

/**
 * Generated when the locale context changes
 */
public class ContextChangedEvent extends StateEvent implements ContextAware {

    public interface Visitor extends StateEventListener {

        void visitContextChanged(ContextChangedEvent ev);
    }

    /**
     * Public and assigned only from outside this class; getContext returns it as is, null until
     * set.
     */
    public LocaleContext localeContext;

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor) visitor).visitContextChanged(this);
    }

    @Override
    public final LocaleContext getContext() {
        return this.localeContext;
    }
}
