/*
 * Defines the IntentComplete state. On entry the listener is cast to ConversationDispatcher and
 * told of the entry; exit does nothing. IntentCompleteListener declares no methods of its own.
 */
package app.statemachine;

import app.conversation.ConversationDispatcher;

public class IntentCompleteState extends State {
  public IntentCompleteState() {
    super("IntentComplete");
  }

  @Override
  public final void onEnter(StateListener callback, State state, StateEvent event) {
    ((ConversationDispatcher) callback).onEnter(this, state, event);
  }

  @Override
  public final void onExit(StateListener callback, State state, StateEvent event) {
  }

  public interface IntentCompleteListener extends StateListener {
  }
}
