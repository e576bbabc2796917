/*
 * Defines the state named __BEGIN__. Its enter and exit hooks are empty, so no listener is called
 * when this state is entered or left.
 */
package app.statemachine;

public final class BeginState extends State {
  public BeginState() {
    super("__BEGIN__");
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
  }
}
