/*
 * Event carrying a locale context to the help presenter; dispatch calls visitContextAttached, and
 * getContext returns the same context the constructor stored, which is null if null was passed.
 */
package app.statemachine;

import app.slang.ui.HelpPresenter;

/**
 * Carries a locale context to the help presenter
 */
public class ContextAttachedEvent extends StateEvent implements ContextAware {

    public interface Visitor extends StateEventListener {
    }

    public LocaleContext context;

    public ContextAttachedEvent(LocaleContext context) {
        super(ContextAttachedEvent.class.getSimpleName());
        this.context = context;
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((HelpPresenter) visitor).visitContextAttached(this);
    }

    @Override
    public final LocaleContext getContext() {
        return context;
    }
}
