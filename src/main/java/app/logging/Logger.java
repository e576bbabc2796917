/*
 * Static wrappers over android.util.Log at debug, info and error level, plus a formatter for
 * event-processing lines; the private constructor means no instance is ever made.
 */
package app.logging;

import android.util.Log;

import org.jeasy.states.api.Event;

/**
 * The assistant's one logger. Lines go to android.util.Log under the caller's tag; a throwable,
 * when given, is logged with its stack trace.
 */
public final class Logger {

  private Logger() {
  }

  public static void debug(String tag, String message) {
    debug(tag, message, null);
  }

  public static void debug(String tag, String message, Throwable error) {
    // String.valueOf turns a null message into "null", and a null throwable adds no stack trace.
    Log.d(tag, String.valueOf(message), error);
  }

  public static void info(String tag, String message, Throwable error) {
    Log.i(tag, String.valueOf(message), error);
  }

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, String.valueOf(message), error);
  }

  /**
   * logDebug and logError only forward to debug and error, so either name logs the same way.
   */
  public static void logDebug(String tag, String message, Throwable error) {
    debug(tag, message, error);
  }

  public static void logError(String tag, String message, Throwable error) {
    error(tag, message, error);
  }

  /**
   * One line naming an event that a handler is processing, with its latency since the event was
   * stamped, e.g. "Processing Event: LocaleChanged\t Latency: 3ms".
   */
  public static String describe(Event event) {
    // The latency is measured when describe runs, from the event's own millisecond timestamp, not
    // when the line is logged.
    return "Processing Event: " + event.getName() + "\t Latency: "
        + (System.currentTimeMillis() - event.getTimestamp()) + "ms";
  }
}
