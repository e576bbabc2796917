/*
 * Carries a failure status and its message to whoever reports it; both fields are final, so a
 * Result never changes once it is built.
 */
package app.api.result;

/**
 * Why the assistant could not start: a status and the server's or the client's message. Init and
 * handshake failures carry it to the state machine (InitFailureEvent, HandshakeFailureEvent), and
 * the app's listener receives it in onFailure.
 */
public final class Result {

  public enum Status {
    ERROR_INTERNAL,
    ERROR_NETWORK_UNREACHABLE,
    ERROR_INVALID_BUDDY_ID,
    ERROR_INVALID_API_KEY
  }

  public final Status status;
  public final String message;

  public Result(Status status, String message) {
    this.status = status;
    this.message = message;
  }

  public Status getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    // Prints as "STATUS: message", e.g. "ERROR_INVALID_API_KEY: bad key"; a null message prints as
    // "null".
    return status + ": " + message;
  }
}
