/*
 * Event for a resumed activity, kept behind a weak reference so a queued event does not keep the
 * activity alive; dispatch casts the listener to the help presenter and calls
 * visitActivityResumed.
 */
package app.statemachine;

import android.app.Activity;

import app.slang.ui.HelpPresenter;

import java.lang.ref.WeakReference;

/**
 * Generated when any native activity is resumed
 */
public class ActivityResumedEvent extends StateEvent {

  public interface Visitor extends StateEventListener {
  }

  public WeakReference<Activity> activity;

  public ActivityResumedEvent(Activity a) {
    super("ActivityResumed");
    activity = new WeakReference<>(a);
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((HelpPresenter) visitor).visitActivityResumed(this);
  }

}
