/*
 * Defines the UserReady state. Both entry and exit are forwarded to the listener as a
 * UserReadyListener, passing this state, the other state and the event, so an implementer must
 * handle both hooks.
 */
package app.statemachine;

public class UserReadyState extends State {
  public UserReadyState() {
    super("UserReady");
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
    ((UserReadyListener) callback).onExit(this, state, event);
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((UserReadyListener) callback).onEnter(this, state, event);
  }

  public interface UserReadyListener extends StateListener {
    void onEnter(UserReadyState state, State state2, StateEvent event);
    void onExit(UserReadyState state, State state2, StateEvent event);
  }
}
