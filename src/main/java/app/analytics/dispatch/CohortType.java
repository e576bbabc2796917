/*
 * Two cohort kinds, each paired with its string key.
 */
package app.analytics.dispatch;

public enum CohortType {
  COHORT_VOICE("cohort.voice"),
  COHORT_TOUCH("cohort.touch");

  public String key;

  CohortType(String key) {
    this.key = key;
  }
}
