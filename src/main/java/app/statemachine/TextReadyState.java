/*
 * Defines the TextReady state. Both entry and exit are forwarded to the listener as a
 * TextReadyListener, passing this state, the other state and the event, so an implementer must
 * handle both hooks.
 */
package app.statemachine;

public class TextReadyState extends State {
  public TextReadyState() {
    super("TextReady");
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
    ((TextReadyListener) callback).onExit(this, state, event);
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((TextReadyListener) callback).onEnter(this, state, event);
  }

  public interface TextReadyListener extends StateListener {
    void onEnter(TextReadyState state, State state2, StateEvent event);
    void onExit(TextReadyState state, State state2, StateEvent event);
  }
}
