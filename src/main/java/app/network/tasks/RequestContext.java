/*
 * Immutable bundle that each request task reads: the input text, its translation, the intent and
 * entity names, the locale and the listeners. handshakeListener always refers to the same object
 * as callback.
 */
package app.network.tasks;

import java.util.Locale;

public final class RequestContext {
  /**
   * The constructor does no checks, so any of these fields may be null.
   */
  public final String text;
  public final String translatedText;
  public final String intentName;
  public final String entityName;
  public final Locale locale;
  public final RequestCallback callback;
  public final RequestMarker remoteConfigListener;
  /** The callback under the name the handshake request checks before sending. */
  public final RequestCallback handshakeListener;

  public RequestContext(String text, String translatedText, String intentName,
      String entityName, Locale locale, RequestCallback callback, RequestMarker remoteConfigListener) {
    this.text = text;
    this.translatedText = translatedText;
    this.intentName = intentName;
    this.entityName = entityName;
    this.locale = locale;
    this.callback = callback;
    this.remoteConfigListener = remoteConfigListener;
    this.handshakeListener = callback;
  }
}
