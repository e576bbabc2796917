/*
 * Event for a started activity, weakly referencing it; dispatch sends it to any listener
 * implementing the nested Visitor via visitActivityStarted.
 */
package app.statemachine;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Generated when any native activity is started
 */
public class ActivityStartedEvent extends StateEvent {

    public interface Visitor extends StateEventListener {

        void visitActivityStarted(ActivityStartedEvent ev);
    }

    /**
     * get() may return null once the activity has been garbage collected.
     */
    public WeakReference<Activity> activity;

    public ActivityStartedEvent(Activity a) {
        super("ActivityStarted");
        activity = new WeakReference<>(a);
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor) visitor).visitActivityStarted(this);
    }
}
