/*
 * Event raised when the client finishes an action, carrying the intent state and locale context;
 * the listener is cast to the nested Visitor and receives the event through visitActionSuccessful.
 */
package app.statemachine;

/**
 * Generated when the client successfully completes an action
 */
public class ActionSuccessfulEvent extends StateEvent implements ContextAware, IntentAware {

  public interface Visitor extends StateEventListener {

    void visitActionSuccessful(ActionSuccessfulEvent ev);
  }

  public LocaleContext localeContext;
  public IntentState intentState;

  public ActionSuccessfulEvent(IntentState state, LocaleContext context) {
    super("ActionSuccessful");
    this.localeContext = context;
    this.intentState = state;
  }

  @Override
  public final IntentState getIntentState() {
    return this.intentState;
  }

  /**
   * Casting fails with ClassCastException for listeners lacking this Visitor.
   */
  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitActionSuccessful(this);
  }

  @Override
  public final LocaleContext getContext() {
    return this.localeContext;
  }
}
