/*
 * Built once per intent from its state and then changed in place by whatever drives the steps. The
 * step, resolvedValues and pendingEntities fields are all public and mutable.
 */
package app.flow.action;

import app.statemachine.IntentState;
import app.voice.api.Callback;
import app.voice.api.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How far the dialog for one intent has got: the step of ResolveEntityHandler.processStates
 * (1 start, 2 parameters, 3 entities, 4 action, 5 success, 6 done, 7 failure), the entities still
 * to go through (by name, in rank order) and the values resolved so far.
 */
public final class ResolveState {
  public final IntentState state;
  public final Callback callback;
  public int step = 1;
  public final Map<String, String> resolvedValues = new HashMap<>();
  public final List<String> pendingEntities = new ArrayList<>();

  public ResolveState(IntentState state, ResolveContext callback) {
    this.state = state;
    this.callback = callback;
    // A missing interpretation or entity list leaves pendingEntities empty, so hasPendingEntities
    // is false from the start.
    if (state.interpretation != null && state.interpretation.getEntities() != null) {
      // Names are added in the order getEntities returns them; a name that occurs twice is added
      // twice.
      for (Entity entity : state.interpretation.getEntities()) {
        pendingEntities.add(entity.getName());
      }
    }
  }

  public boolean hasPendingEntities() {
    return !pendingEntities.isEmpty();
  }
}
