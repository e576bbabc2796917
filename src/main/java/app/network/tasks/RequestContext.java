package app.network.tasks;

import java.util.Locale;

/**
 * All fields are final. The same instance is handed back to the callback, so a caller can match
 * each reply to its request.
 */
public final class RequestContext {
  public final String appId;
  public final String apiKey;
  public final String clientVersion;
  public final String requestId;
  public final Locale locale;
  public final RequestCallback callback;
  public final RequestMarker listener;

  public RequestContext(String appId, String apiKey, String clientVersion,
      String requestId, Locale locale, RequestCallback callback, RequestMarker listener) {
    this.appId = appId;
    this.apiKey = apiKey;
    this.clientVersion = clientVersion;
    this.requestId = requestId;
    this.locale = locale;
    this.callback = callback;
    this.listener = listener;
  }
}
