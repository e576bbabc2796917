/*
 * Callback handed to user code, holding a queue of statuses and a finished flag; every method
 * synchronizes on the instance.
 */
package app.flow.action;

import android.app.Activity;

import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.UserContext;
import app.voice.api.Callback;
import app.outcome.Outcome;

import java.util.Locale;
import java.util.Queue;

public final class ResolveContext implements Callback {
  public final Queue<Outcome.Status> results;
  public boolean finished;

  public ResolveContext(Queue<Outcome.Status> results) {
    this.results = results;
    this.finished = false;
  }

  public final synchronized void addResult(Outcome.Status result) {
    this.results.add(result);
    // Adding a result clears any earlier markFinished.
    this.finished = false;
  }

  @Override
  public final synchronized Activity getActivity() {
    // Activity and locale come from global trackers at call time, not from the intent state.
    return ActivityTracker.instance.getResumedActivity();
  }

  @Override
  public final synchronized Locale getLocale() {
    return UserContext.instance.locale;
  }

  @Override
  public final synchronized void markFinished() {
    finished = true;
  }
}
