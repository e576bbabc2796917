/*
 * Defines the IntentPartial state. On entry the listener is cast to ConversationDispatcher and
 * told of the entry; exit does nothing. IntentPartialListener declares no methods of its own.
 */
package app.statemachine;

import app.conversation.ConversationDispatcher;

public class IntentPartialState extends State {
  public IntentPartialState() {
    super("IntentPartial");
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((ConversationDispatcher) callback).onEnter(this, state, event);
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
  }

  public interface IntentPartialListener extends StateListener {
  }
}
