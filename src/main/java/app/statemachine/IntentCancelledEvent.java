/*
 * Event for cancelled intent resolution, carrying intent state and locale context readable through
 * its two getters.
 */
package app.statemachine;

/**
 * Generated when the intent resolution is cancelled
 */
public class IntentCancelledEvent extends StateEvent implements ContextAware, IntentAware {

  public IntentState state;
  public LocaleContext context;

  public IntentCancelledEvent(IntentState state, LocaleContext context) {
    super(IntentCancelledEvent.class.getSimpleName());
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
   * The body is empty, so dispatching this event calls nothing on the listener and needs no
   * particular listener type.
   */
  @Override
  public final void dispatch(StateEventListener visitor) {
  }
}
