/*
 * Builds a text request from the context's text and locale plus a fresh random UUID, then sends it
 * as type 3. The IntentResponse goes to the callback. An IOException is logged and reported
 * through onError as FAILURE_RESOLVING_INTENT.
 */
package app.network.tasks;

import app.net.response.IntentResponse;
import app.util.core.ErrorReport;
import b.t.SharedHelpers;

import java.io.IOException;
import java.util.UUID;
import app.logging.Logger;

public final class ResolveIntentTask implements Runnable {
  public final RequestContext context;

  public ResolveIntentTask(final NetworkRequestProcessor processor, final RequestContext context) {
    this.context = context;
  }

  @Override
  public void run() {
    try {
      // A new UUID is made on each run, so repeated runs for the same context send different third
      // arguments.
      final byte[] payload = SharedHelpers.textRequest(context.text, context.locale,
            UUID.randomUUID().toString());

      // 3 is the intent request type
      final IntentResponse intentResponse =
          (IntentResponse) NetworkRequestProcessor.sendRequest(payload, 3, context);
      context.callback.onResponse(intentResponse, context);
    } catch (IOException e) {
      Logger.error("NetworkRequestProcessor", "Error while resolving intent fo text: " + context.text, null);
      context.callback
          .onError(new ErrorReport("NetworkRequestProcessor",
              ErrorReport.ErrorType.FAILURE_RESOLVING_INTENT,
              e.getLocalizedMessage(),
              null), context);
    }
  }
}
