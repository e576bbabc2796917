package app.outcome;

/**
 * A marker interface for outcomes that declare no methods of their own.
 */
public interface SimpleOutcome extends Outcome {
  
}
