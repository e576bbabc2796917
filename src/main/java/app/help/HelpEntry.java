package app.help;

import app.util.core.EventTracker;

import java.util.Collection;

/**
 * A data class representing a HelpEntry to show in the help menu.
 */
public class HelpEntry {

  // ======================================================================================
  // Fields
  // ======================================================================================
  public String description;
  /**
   * Public and mutable. Direct field access bypasses the tracking done in the getters.
   */
  public Collection<String> utterances;

  // ======================================================================================
  // Constructors
  // ======================================================================================
  public HelpEntry(String name, String description, Collection<String> utterances) {
    // the name is accepted but not stored
    this.description = description;
    // The collection is stored as given, not copied, so the caller's later changes show through
    // getUtterances.
    this.utterances = utterances;
  }

  // ======================================================================================
  // Public Methods
  // ======================================================================================
  /** Returns the description. */
  public String getDescription() {
    // Every read is reported to EventTracker before the value is returned.
    EventTracker.trackEvent(HelpEntry.class.getSimpleName(), "getDescription");
    return description;
  }

  /** Returns the utterances. */
  public Collection<String> getUtterances() {
    EventTracker.trackEvent(HelpEntry.class.getSimpleName(), "getUtterances");
    return utterances;
  }

}
