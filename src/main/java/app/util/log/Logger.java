package app.util.log;

/**
 * The init code's name for the assistant's logger (imported statically); calls go to
 * app.logging.Logger.
 */
public final class Logger {

  private Logger() {
  }

  public static void logDebug(String tag, String message, Throwable error) {
    app.logging.Logger.logDebug(tag, message, error);
  }

  public static void logError(String tag, String message, Throwable error) {
    app.logging.Logger.logError(tag, message, error);
  }
}
