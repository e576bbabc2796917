/*
 * Sends a prepared analytics payload through NetworkRequestProcessor.sendRequest and reports the
 * result to the context's callback. A success goes to onResponse with the HttpResponse. An
 * IOException is logged and goes to onError as an ERROR_SENDING_ANALYTICS report.
 */
package app.network.tasks;

import app.net.response.HttpResponse;
import app.util.core.ErrorReport;

import java.io.IOException;
import app.logging.Logger;

public final class AnalyticsTask implements Runnable {

  /**
   * Sent exactly as given; the task neither builds nor changes it.
   */
  public final byte[] payload;
  public final RequestContext context;

  public AnalyticsTask(final NetworkRequestProcessor processor, final byte[] payload,
      final RequestContext context) {
    this.payload = payload;
    this.context = context;
  }

  @Override
  public void run() {
    try {
      // 6 is the analytics request type
      final HttpResponse response =
          (HttpResponse) NetworkRequestProcessor.sendRequest(this.payload, 6, context);
      context.callback.onResponse(response, context);
    } catch (IOException e) {
      Logger.error("NetworkRequestProcessor", "Error sending analytics:" + e.getLocalizedMessage(), null);
      context.callback.onError(new ErrorReport("NetworkRequestProcessor",
          ErrorReport.ErrorType.ERROR_SENDING_ANALYTICS, e.getLocalizedMessage(), null), context);
    }
  }
}
