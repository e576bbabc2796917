package app.statemachine;

/**
 * A task with no arguments and no result, run by one call.
 */
public interface Callback {

  default void run() {}

  /** Hooks a handler may override; the state machine itself calls only run(). */
  default void init() {}

  default void onStart() {}

  default void onReset() {}

  default void onConnected() {}

  default void onClientReady() {}

  default void visitUnknown() {}
}
