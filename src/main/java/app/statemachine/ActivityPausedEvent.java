/*
 * Event for a paused activity; the activity is held weakly so the event does not keep it from
 * garbage collection, and dispatch requires the listener to be the help presenter.
 */
package app.statemachine;

import android.app.Activity;

import app.slang.ui.HelpPresenter;

import java.lang.ref.WeakReference;

/**
 * Generated when any native activity is paused
 */
public class ActivityPausedEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

  }

  public WeakReference<Activity> activity;

  public ActivityPausedEvent(Activity a) {
    super("ActivityPaused");
    activity = new WeakReference<>(a);
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((HelpPresenter) visitor).visitActivityPaused(this);
  }
}
