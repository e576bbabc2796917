package app.outcome;

import app.voice.api.Callback;
import app.voice.api.Intent2;

/**
 * An outcome that evaluates an intent.
 */
public interface ActionHandler extends Outcome {

  /** Evaluates the intent with the given callback and returns the resulting status. */
  public Status evaluate(Intent2 intent, Callback callback);
  
}
