/*
 * Trigger event carrying locale context and intent state, delivered through dispatch to the nested
 * Visitor's visitTrigger and readable through the two getters.
 */
package app.statemachine;

/**
 * Generated when a trigger event is fired in the state machine
 */
public class TriggerEvent extends StateEvent implements ContextAware, IntentAware {

  public interface Visitor extends StateEventListener {

    void visitTrigger(TriggerEvent ev);
  }

  public LocaleContext localeContext;
  public IntentState intentState;

  /**
   * Defaults to -1 and is not set by the constructor, so it stays -1 unless assigned afterwards.
   */
  public int priority = -1;

  public TriggerEvent(LocaleContext context, IntentState state) {
    super("Trigger");
    this.localeContext = context;
    this.intentState = state;
  }

  @Override
  public final IntentState getIntentState() {
    return this.intentState;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitTrigger(this);
  }

  @Override
  public final LocaleContext getContext() {
    return this.localeContext;
  }
}
