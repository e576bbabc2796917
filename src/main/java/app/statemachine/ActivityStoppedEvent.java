/*
 * Event for a stopped activity, delivered through the nested Visitor's visitActivityStopped.
 */
package app.statemachine;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Generated when any native activity is stopped
 */
public class ActivityStoppedEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

    void visitActivityStopped(ActivityStoppedEvent ev);
  }

  /**
   * Weak so the event does not extend the activity's lifetime; callers must null-check get()
   * because the activity may already be collected.
   */
  public WeakReference<Activity> activity;

  public ActivityStoppedEvent(Activity a) {
    super("ActivityStopped");
    activity = new WeakReference<>(a);
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitActivityStopped(this);
  }
}
