package app.flow.action;

import com.assistant.sdk.Callback;
import com.assistant.sdk.Intent;
import com.assistant.sdk.outcome.Action;

/**
 * Evaluates the action with the intent and queues the status on the handler. An exception is
 * queued as FAILURE.
 */
public final class ActionTask implements Runnable {
  public final AsyncActionHandler handler;
  public final Action action;
  public final Intent entity;
  public final Callback callback;

  public ActionTask(AsyncActionHandler handler, Action action, Intent entity, Callback callback) {
    this.handler = handler;
    this.action = action;
    this.entity = entity;
    this.callback = callback;
  }

  @Override
  public final void run() {
    handler.postResult(ActionHandler.performAction(this.action, this.entity, this.callback));
  }
}
