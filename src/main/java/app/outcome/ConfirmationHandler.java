package app.outcome;

import app.voice.api.Callback;
import app.voice.api.Entity;
import app.voice.api.Intent2;

/** 
 * An action handler with further callbacks for entities and intents.
 */
public interface ConfirmationHandler extends ActionHandler {
  
  /** Responds to the given entity and returns the resulting status. */
  public Status respond(Entity accepted, Callback callback);
  
  /** Accepts the intent. */
  public void accept(Intent2 intent, Callback callback);
  
  /** Checks the given entity and returns the resulting status. */
  public Status check(Entity accepted, Callback callback);
  
  /** Handles the intent. */
  public void handle(Intent2 intent, Callback callback);
    
}
