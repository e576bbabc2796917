/*
 * Event carrying the new locale, named LocaleChanged and delivered to the nested Visitor's
 * visitLocaleChanged; a listener of any other type fails the cast.
 */
package app.statemachine;

import java.util.Locale;

/**
 * Generated when the locale changes
 */
public class LocaleChangedEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

    void visitLocaleChanged(LocaleChangedEvent ev);
  }

  public Locale locale;

  public LocaleChangedEvent(Locale locale) {
    super("LocaleChanged");
    this.locale = locale;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitLocaleChanged(this);
  }
}
