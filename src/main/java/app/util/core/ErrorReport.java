/*
 * Carries one error as four final fields, set once in the constructor; any of them may be null,
 * since the constructor checks nothing.
 */
package app.util.core;

/**
 * An error met by one part of the assistant: where it happened (source, the part's log tag), what
 * kind it is, a message and the exception behind it when there was one. Init failures are read
 * from the message (InitSupport), analytics report toString() as the reason.
 */
public final class ErrorReport {

  /**
   * The kinds of failure a report may carry; toString prints the constant's name.
   */
  public enum ErrorType {
    INTERNAL_ERROR,
    NETWORK_UNREACHABLE,
    SERVER_IO_ERROR,
    KILL_SWITCH,
    HANDSHAKE_ERROR,
    HANDSHAKE_RESPONSE_CACHE_ERROR,
    CACHED_HANDSHAKE_RESPONSE_READ_ERROR,
    INVALID_RESPONSE_FROM_SERVER,
    FAILURE_RESOLVING_INTENT,
    FAILURE_RESOLVING_ENTITY,
    FAILURE_PROCESSING_INTENTS,
    FAILURE_PROCESSING_PROMPT,
    FAILURE_INITIALIZING_TTS,
    FAILURE_TTS_ENGINE_CONNECTION,
    FAILURE_TTS_SOURCE_PREPARE,
    SPEECH_RECOGNITION_ERROR,
    ERROR_SENDING_ANALYTICS,
    ERROR_CHECKING_PERMISSION,
    USER_CODE_EXCEPTION
  }

  public final String source;
  public final ErrorType type;
  public final String message;
  public final Throwable exception;

  public ErrorReport(String source, ErrorType type, String message, Throwable exception) {
    this.source = source;
    this.type = type;
    this.message = message;
    this.exception = exception;
  }

  @Override
  public String toString() {
    // Example: type NETWORK_UNREACHABLE with message "timeout" gives "NETWORK_UNREACHABLE:
    // timeout"; a null message prints as "null".
    return type + ": " + message;
  }
}
