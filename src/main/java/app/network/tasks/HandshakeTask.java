/*
 * Builds a handshake protobuf carrying the app id, access key, session id, a fresh request id, a
 * locale code and a timestamp in seconds. It wraps that in a Request of kind REQUEST_HANDSHAKE and
 * sends it as type 7. The reply is cast to a ConfigSnapshot and handed to the context's callback.
 * An IOException becomes a HANDSHAKE_ERROR report through onError.
 */
package app.network.tasks;

import e.a.a.runtime.SessionTracker;
import e.a.a.runtime.UserContext;
import app.net.proto.HandshakeRequest;
import app.net.proto.Request;
import app.net.proto.RequestKind;
import app.net.response.ConfigSnapshot;
import app.util.core.ErrorReport;
import app.util.core.LocaleUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;
import app.logging.Logger;

public final class HandshakeTask implements Runnable {

  public final RequestContext context;

  public HandshakeTask(final NetworkRequestProcessor processor, final RequestContext context) {
    this.context = context;
  }

  @Override
  public void run() {
    try {
      final Locale locale = context.locale;
      final UserContext userContext = UserContext.instance;
      // The access key is the client's API key; the app id (buddy id) is UserContext.apiKey.
      final HandshakeRequest.Builder builder = HandshakeRequest.newBuilder();
      builder.setAppId(userContext.apiKey);
      builder.setAccessKey(userContext.clientId);
      builder.setSessionId(SessionTracker.getInstance().sessionId);
      // A new random UUID is made on each run, so running the task again sends a different request
      // id.
      builder.setRequestId(UUID.randomUUID().toString());
      // The alias locale is swapped for the canonical one before conversion, so both yield the
      // same language code; any other locale is converted unchanged.
      builder.setLocaleCode(LocaleUtil.toLanguageCode(
          locale.equals(LocaleUtil.ALIAS_LOCALE) ? LocaleUtil.CANONICAL_LOCALE : locale));
      // Unix time in seconds
      builder.setTimestamp(System.currentTimeMillis() / 1000L);
      final HandshakeRequest req = builder.build();

      // Starting from the default instance gives an empty Request, so only the handshake field and
      // the kind end up set.
      final Request.Builder requestBuilder = Request.DEFAULT_INSTANCE.toBuilder();
      requestBuilder.setHandshakeRequest(req);
      final RequestKind kind = RequestKind.REQUEST_HANDSHAKE;
      requestBuilder.setKind(kind);
      final Request r = requestBuilder.build();

      // 7 is the handshake request type
      final ConfigSnapshot response =
          (ConfigSnapshot) NetworkRequestProcessor.sendRequest(r.toByteArray(), 7, context);
      context.callback.onResponse(response, context);
    } catch (IOException e) {
      Logger.error("NetworkRequestProcessor", "Error while initiating handshake with server", null);
      context.callback
          .onError(new ErrorReport("NetworkRequestProcessor",
              ErrorReport.ErrorType.HANDSHAKE_ERROR,
              e.getLocalizedMessage(), null), context);
    }
  }
}
