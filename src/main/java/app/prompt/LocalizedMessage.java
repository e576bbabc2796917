package app.prompt;

import e.a.a.runtime.UserContext;
import app.util.core.EventTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Provides language-specific messages with a-priori knowledge of the user's language.
 */
public class LocalizedMessage implements Serializable {
  
  // ======================================================================================
  // Fields
  // ======================================================================================
  
  /** The pool of messages that can be randomly selected. */
  public List<String> messages;
  
  /** The per-language messages. */
  public Map<Locale, String> localizedMessages;
  
  /** Set by the list constructor and copied along with the messages. */
  public boolean overridden = false;
  
  // ======================================================================================
  // Constructors
  // ======================================================================================
  /** Deep-copy constructor. */
  public LocalizedMessage(LocalizedMessage message) {
    // The source's list and map must be non-null. The new collections are independent of the
    // source, but the strings in them are shared.
    this.messages = new ArrayList<>(message.messages);
    this.localizedMessages = new HashMap<>(message.localizedMessages);
    this.overridden = message.overridden;
  }
  
  /** Non-localized constructor. */
  public LocalizedMessage(List<String> messages) {
    // Keeps the caller's list itself, so later edits to that list change the pool. A null list
    // makes hasMessage depend only on the map.
    this.messages = messages;
    this.localizedMessages = new HashMap<>();
    this.overridden = true;
    
  }
  
  // ======================================================================================
  // Public Methods
  // ======================================================================================
  /** Returns true if there are any messages for the current user language, false otherwise. */
  public boolean hasMessage() {
    EventTracker.trackEvent(LocalizedMessage.class.getSimpleName(), "hasMessage");
    final Locale userLocale = UserContext.instance.locale;
    return this.hasMessage(userLocale);
  }
  
  /** Returns true if there are any messages for the specified user language, false otherwise. */
  public boolean hasMessage(Locale locale) {
    EventTracker.trackEvent(LocalizedMessage.class.getSimpleName(), "hasMessage");
    // A non-empty pool counts for every locale, so this is true even when the locale has no entry
    // of its own.
    return (this.messages != null && this.messages.size() > 0) || this.localizedMessages.containsKey(locale);
  }
  
  /** Returns a random per-language message according to the current user language. */
  public String getMessage() {
    EventTracker.trackEvent(LocalizedMessage.class.getSimpleName(), "getMessage");
    final Locale userLocale = UserContext.instance.locale;
    return this.getMessage(userLocale);
  }
  
  /** Returns a random per-language message according to the specified user language. */
  public String getMessage(Locale locale) {
    EventTracker.trackEvent(LocalizedMessage.class.getSimpleName(), "getMessage");
    if (!this.hasMessage(locale))
      return null;
    // A per-language entry wins over the pool. Otherwise one pool entry is picked uniformly; a
    // pool of 3 gives an index from 0 to 2.
    return this.localizedMessages.containsKey(locale) ? this.localizedMessages.get(locale) : this.messages.get((new Random()).nextInt(this.messages.size()));
  }
  
  /** Allows messages to be overridden with user-defined responses. */
  public void overrideMessage2(LocalizedMessage message) {
    EventTracker.trackEvent(LocalizedMessage.class.getSimpleName(), "overrideMessage(SlangMessage)");
    if (message != null) {
      // Adopts the other message's collections by reference, so later changes made through either
      // object are seen by both. A null argument leaves this one unchanged.
      this.messages = message.messages;
      this.localizedMessages = message.localizedMessages;
      this.overridden = message.overridden;
    }
  }
  
  /** Allows messages to be overridden with user-defined responses. */
  public void overrideMessages2(Map<Locale, String> messages) {
    EventTracker.trackEvent(LocalizedMessage.class.getSimpleName(), "overrideMessages(Map)");
    // Only the map is replaced, and by reference. The pool and the overridden flag stay as they
    // were.
    if (messages != null)
      this.localizedMessages = messages;
  }

}
