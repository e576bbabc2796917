package support.logging;

/**
 * The recogniser's name for the assistant's logger; every call goes to app.logging.Logger.
 */
public final class Logger {

  private Logger() {
  }

  public static void debug(String tag, String message) {
    app.logging.Logger.debug(tag, message);
  }

  public static void info(String tag, String message, Throwable error) {
    app.logging.Logger.info(tag, message, error);
  }

  public static void error(String tag, String message, Throwable error) {
    app.logging.Logger.error(tag, message, error);
  }
}
