package app.statemachine;

import java.util.Locale;

/**
 * Representation of the user's current activity signal context
 */
public final class LocaleContext {

  /**
   * Context text
   */
  public String text;

  /**
   * Locale of the context
   */
  public Locale locale;

  /**
   * Whether the context is valid
   */
  public boolean valid;

  /**
   * The empty context is invalid: the text is "", the locale is null and valid is false.
   */
  public LocaleContext() {
    this.text = "";
    this.locale = null;
    this.valid = false;
  }

  public LocaleContext(String text, Locale locale) {
    this.text = text;
    this.locale = locale;
    this.valid = true;
  }

  public LocaleContext(String text, Locale locale, boolean valid) {
    this.text = text;
    this.locale = locale;
    this.valid = valid;
  }

  /**
   * Both conditions must hold: the valid flag and non-null text.
   */
  public final boolean isValid() {
    return this.valid && this.text != null;
  }

  /**
   * True for both null and zero-length text.
   */
  public final boolean isEmpty() {
    return text == null || text.length() == 0;
  }
}
