package app.prompt;

import app.util.core.EventTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Encapsulates questions, alternatives and prompts, both non-localized and per-language.
 */
public class Question implements Serializable {
  
  // ======================================================================================
  // Fields
  // ======================================================================================
  /** The list of non-localized questions, if any. */
  public List<String> questions;
  /** The list of non-localized alternatives, if any. */
  public List<String> alternatives;
  /** The list of non-localized prompts, if any. */
  public List<String> prompts;
  
  /** The localized questions, if any. */
  public Map<Locale, String> localizedQuestions;
  /** The localized alternatives, if any. */
  public Map<Locale, String> localizedAlternatives;
  /** The localized prompts, if any. */
  public Map<Locale, String> localizedPrompts;
  
  // ======================================================================================
  // Constructors
  // ======================================================================================
  /** Deep-copy constructor. */
  public Question(Question question) {
    // A null source leaves every field null. Otherwise each of the source's six collections must
    // be non-null. The copies are independent, but the strings are shared.
    if (question != null) {
      this.questions = new ArrayList<>(question.questions);
      this.alternatives = new ArrayList<>(question.alternatives);
      this.prompts = new ArrayList<>(question.prompts);
      this.localizedQuestions = new HashMap<>(question.localizedQuestions);
      this.localizedAlternatives = new HashMap<>(question.localizedAlternatives);
      this.localizedPrompts = new HashMap<>(question.localizedPrompts);
    }
  }
  
  /** Non-localized constructor. */
  public Question(List<String> questions, List<String> alternatives, List<String> prompts) {
    // Each list is filtered into a new one, so the caller's lists are not kept and empty strings
    // never reach the pool. A null list becomes an empty one.
    this.questions = removeEmpty(questions);
    this.alternatives = removeEmpty(alternatives);
    this.prompts = removeEmpty(prompts);
    
    this.localizedQuestions = new HashMap<>();
    this.localizedAlternatives = new HashMap<>();
    this.localizedPrompts = new HashMap<>();
  }
  
  // ======================================================================================
  // Public Methods
  // ======================================================================================
  /** Returns a question for the specified user language, or null if there is none. */
  public String getQuestion(Locale locale) {
    EventTracker.trackEvent(Question.class.getSimpleName(), "getQuestion");
    EventTracker.trackEvent(Question.class.getSimpleName(), "hasQuestion");
    // The non-localized pool counts for any locale. A per-language entry, if present, is returned
    // in preference to it. Otherwise the pick is uniform; two questions give index 0 or 1.
    final boolean success = ((this.questions != null && this.questions.size() > 0) || this.localizedQuestions.containsKey(locale));
    if (!success) return null;
    else if (this.localizedQuestions.containsKey(locale)) return this.localizedQuestions.get(locale);
    else return this.questions.get((new Random()).nextInt(this.questions.size()));
  }
  
  // ======================================================================================
  // Utility static methods
  // ======================================================================================
  /** Returns a new list with the non-empty values; an empty list for null. */
  public static List<String> removeEmpty(List<String> values) {
    ArrayList<String> result = new ArrayList<>();
    if (values == null) return result;
    for (String value : values) {
      // Elements must be non-null. Only zero-length strings are dropped, so whitespace is kept;
      // ["a", "", " "] becomes ["a", " "].
      if (value.length() > 0) 
        result.add(value);
    }
    return result;
  }

}
