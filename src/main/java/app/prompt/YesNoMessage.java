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
 * A non-question message that indicates either agreement or disagreement, and
 * with per-language messages.
 */
public class YesNoMessage implements Serializable {
  
  // ======================================================================================
  // Fields
  // ======================================================================================
  /** A list of affirmatives (unlocalized). */
  public List<String> affirmatives;
  
  /** The affirmatives per language. */
  public Map<Locale, String> localizedAffirmatives;
  
  /** A list of negatives (unlocalized). */
  public List<String> negatives;
  
  /** The negatives per language. */
  public Map<Locale, String> localizedNegatives;
  
  // ======================================================================================
  // Constructors
  // ======================================================================================
  /** Constructs a YesNoMessage from a deep-copy. */
  public YesNoMessage(YesNoMessage message) {
    // The source's two lists and two maps must all be non-null. The copies are independent, but
    // the strings are shared.
    this.affirmatives = new ArrayList<>(message.affirmatives);
    this.negatives = new ArrayList<>(message.negatives);
    this.localizedAffirmatives = new HashMap<>(message.localizedAffirmatives);
    this.localizedNegatives = new HashMap<>(message.localizedNegatives);
  }
  
  /** Constructs a YesNoMessage from a set of affirmatives and negatives. */
  public YesNoMessage(List<String> affirmatives, List<String> negatives) {
    // Both lists are filtered into new ones, dropping empty strings. A null list becomes an empty
    // one, so the lists are never null after this constructor.
    this.affirmatives = removeEmpty(affirmatives);
    this.negatives = removeEmpty(negatives);
    this.localizedAffirmatives = new HashMap<>();
    this.localizedNegatives = new HashMap<>();
  }

  // ======================================================================================
  // Public Methods
  // ======================================================================================
  /**
   * Returns an arbitrary affirmative message in the specified locale, or null if there is none.
   * Whether any message exists is checked against the current user's locale.
   */
  public String getAffirmative(Locale locale) {
    EventTracker.trackEvent(YesNoMessage.class.getSimpleName(), "getAffirmative");
    EventTracker.trackEvent(YesNoMessage.class.getSimpleName(), "hasAffirmative");
    final Locale userLocale = UserContext.instance.locale;
    EventTracker.trackEvent(YesNoMessage.class.getSimpleName(), "hasAffirmative");
    // This test uses the current user's locale. The locale argument only decides which entry is
    // returned below. A non-empty list satisfies the test for any locale.
    final boolean success = ((this.affirmatives != null && this.affirmatives.size() > 0) || this.localizedAffirmatives.containsKey(userLocale));
    if (!success) return null;
    // A per-language entry for the argument wins. Otherwise one affirmative is picked uniformly;
    // three affirmatives give an index from 0 to 2.
    if (this.localizedAffirmatives.containsKey(locale)) return this.localizedAffirmatives.get(locale);
    else return (this.affirmatives == null || this.affirmatives.isEmpty()) ? null : this.affirmatives.get((new Random()).nextInt(this.affirmatives.size()));
  }
  
  /**
   * Returns an arbitrary negative message in the specified locale, or null if there is none.
   * Whether any message exists is checked against the current user's locale.
   */
  public String getNegative(Locale locale) {
    EventTracker.trackEvent(YesNoMessage.class.getSimpleName(), "getNegative");
    EventTracker.trackEvent(YesNoMessage.class.getSimpleName(), "hasNegative");
    final Locale userLocale = UserContext.instance.locale;
    EventTracker.trackEvent(YesNoMessage.class.getSimpleName(), "hasNegative");
    // Same rule as getAffirmative: whether a message exists follows the user's locale, and which
    // one is returned follows the argument.
    final boolean hasMessage = (this.negatives != null && this.negatives.size() > 0) || this.localizedNegatives.containsKey(userLocale);
    if (!hasMessage) return null;
    if (this.localizedNegatives.containsKey(locale)) return this.localizedNegatives.get(locale);
    else return (this.negatives == null || this.negatives.isEmpty()) ? null : this.negatives.get((new Random()).nextInt(this.negatives.size()));
  }
  
  /** Replaces the affirmative message in the current user's locale with the specified one. */
  public void overrideAffirmative(String value) {
    EventTracker.trackEvent(YesNoMessage.class.getSimpleName(), "overrideAffirmative");
    Locale locale = UserContext.instance.locale;
    EventTracker.trackEvent(YesNoMessage.class.getSimpleName(), "overrideAffirmative");
    // Adds or replaces only the entry for the user's locale. A null value changes nothing, and the
    // unlocalized list is never touched.
    if (value != null) this.localizedAffirmatives.put(locale, value);
  }
  
  // ======================================================================================
  // Utility static methods
  // ======================================================================================
  /** Returns a new list with the non-empty values; an empty list for null. */
  public static List<String> removeEmpty(List<String> values) {
    final ArrayList<String> result = new ArrayList<>();
    if (values == null) return result;
    for (String value : values) {
      // Elements must be non-null. Only zero-length strings are removed; whitespace-only values
      // stay.
      if (value.length() > 0)
        result.add(value);
    }
    return result;
  }

}
