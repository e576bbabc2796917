/*
 * Carries one action call onto the main thread: run invokes performAction with the stored intent
 * and callback, and passes the resulting status to the handler's postResult. That status is
 * FAILURE if the action threw.
 */
package app.flow.action;

import app.voice.api.Callback;
import app.voice.api.Intent2;

public final class ActionTask implements Runnable {
  public final AsyncActionHandler handler;
  public final app.outcome.ActionHandler action;
  public final Intent2 entity;
  public final Callback callback;

  public ActionTask(AsyncActionHandler handler, app.outcome.ActionHandler action, Intent2 entity, Callback callback) {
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
