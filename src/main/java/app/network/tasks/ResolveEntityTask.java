/*
 * Builds a text request from the context's text, locale and translated text, then sends it as type
 * 4. The IntentResponse goes to the callback. An IOException is logged and reported through
 * onError as FAILURE_RESOLVING_ENTITY.
 */
package app.network.tasks;

import app.net.response.IntentResponse;
import app.util.core.ErrorReport;
import b.t.SharedHelpers;

import java.io.IOException;
import app.logging.Logger;

public final class ResolveEntityTask implements Runnable {
  public final RequestContext context;

  public ResolveEntityTask(final NetworkRequestProcessor processor, final RequestContext context) {
    this.context = context;
  }

  @Override
  public void run() {
    try {
      // Unlike ResolveIntentTask, the third argument is context.translatedText, so no new value is
      // generated per run.
      final byte[] payload = SharedHelpers.textRequest(context.text, context.locale,
            context.translatedText);

      // 4 is the entity request type
      final IntentResponse entityResponse =
          (IntentResponse) NetworkRequestProcessor.sendRequest(payload, 4, context);
      // The same context is passed back, so the callback can match the response to the request
      // that produced it.
      context.callback.onResponse(entityResponse, context);
    } catch (IOException e) {
      Logger.error("NetworkRequestProcessor", "Error while resolving intent fo text: " + context.text, null);
      context.callback.onError(new ErrorReport("NetworkRequestProcessor",
          ErrorReport.ErrorType.FAILURE_RESOLVING_ENTITY, e.getLocalizedMessage(), null), context);
    }
  }
}
