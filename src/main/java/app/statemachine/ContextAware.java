package app.statemachine;

/**
 * State event that propagates a signal context along with its payload; actions that consume this event type are context-aware
 */
public interface ContextAware {

  /**
   * Returns the context associated with this event.
   */
  LocaleContext getContext();
}
