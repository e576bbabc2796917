package app.statemachine;

/**
 * A task with no arguments and no result, run by one call.
 */
public interface Callback {

  default void run() {}
}
