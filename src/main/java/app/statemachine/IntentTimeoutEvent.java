/*
 * Event for an intent that could not be resolved, carrying intent state and locale context through
 * its getters.
 */
package app.statemachine;

/**
 * Generated when the intent cannot be resolved
 */
public class IntentTimeoutEvent extends StateEvent implements ContextAware, IntentAware {

  public IntentState state;
  public LocaleContext context;

  public IntentTimeoutEvent(IntentState state, LocaleContext context) {
    super(IntentTimeoutEvent.class.getSimpleName());
    this.state = state;
    this.context = context;
  }

  @Override
  public final IntentState getIntentState() {
    return this.state;
  }

  @Override
  public final LocaleContext getContext() {
    return this.context;
  }

  /**
   * Empty dispatch: the event has no effect on whichever listener receives it.
   */
  @Override
  public final void dispatch(StateEventListener visitor) {
  }
}
