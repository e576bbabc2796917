package common.log;

/**
 * The state machine loop's name for the assistant's logger; calls go to app.logging.Logger.
 */
public final class Logger {

  private Logger() {
  }

  public static void d(String tag, String message, Throwable error) {
    app.logging.Logger.d(tag, message, error);
  }
}
