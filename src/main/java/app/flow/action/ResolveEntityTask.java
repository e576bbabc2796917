/*
 * Runs the confirmation handler's check for an already resolved entity on the main thread. It
 * passes the status to the handler's postResult, and that status is FAILURE if check threw.
 * processStates posts this task and then calls awaitResult.
 */
package app.flow.action;

import app.voice.api.Callback;
import app.voice.api.Entity;
import app.outcome.ConfirmationHandler;

public final class ResolveEntityTask implements Runnable {
  public final ResolveEntityHandler handler;
  public final ConfirmationHandler action;
  public final Entity context;
  public final Callback callback;

  public ResolveEntityTask(ResolveEntityHandler handler, ConfirmationHandler action, Entity context, Callback callback) {
    this.handler = handler;
    this.action = action;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public final void run() {
    handler.postResult(ResolveEntityHandler.resolveEntity(this.action, this.context, this.callback));
  }
}
