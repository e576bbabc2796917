package app.outcome;

import java.io.Serializable;

/**
 * A marker interface representing an outcome.
 */
public interface Outcome extends Serializable {
  
  /** Whether an outcome succeeded or failed. */
  public enum Status {
    /**
     * Returned by ActionHandler.evaluate and by the ConfirmationHandler respond and check methods.
     */
    SUCCESS, 
    FAILURE
  }

}
