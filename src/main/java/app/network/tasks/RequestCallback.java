/*
 * Receives a request's outcome: a parsed response or an error report, each paired with its request
 * context.
 */
package app.network.tasks;

import app.net.response.ResponseParser;
import app.util.core.ErrorReport;

public interface RequestCallback {
    void onResponse(ResponseParser response, RequestContext context);

    void onError(ErrorReport error, RequestContext context);
}
