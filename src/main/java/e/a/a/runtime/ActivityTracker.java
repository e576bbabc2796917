/*
 * Singleton that follows the host app's activity lifecycle and feeds it to ClientStateMachine as
 * events. Startup hands it the Application, where it registers itself for lifecycle callbacks.
 * Lifecycle events are not posted until init success sets ready. Resumed and visible activities
 * are held through weak references, so the tracker does not keep them alive. Each pause schedules
 * BackgroundCheckTask after 500 ms and each resume cancels it, so only a pause with no resume in
 * that window counts as going to the background.
 */
package e.a.a.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;


import app.voice.api.SdkConfig;
import e.a.a.model.Session;
import app.util.core.ErrorReport;
import app.statemachine.ClientStateMachine;
import app.statemachine.ActivityPausedEvent;
import app.statemachine.ActivityResumedEvent;
import app.statemachine.ActivityStartedEvent;
import app.statemachine.ActivityStoppedEvent;
import app.statemachine.AppContextUpdatedEvent;
import app.statemachine.AppForegroundedEvent;
import app.statemachine.ClientErrorEvent;
import app.statemachine.InitSuccessEvent;
import app.statemachine.IntentSuccessEvent;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.StartupCompletedEvent;

import java.lang.ref.WeakReference;
import app.logging.Logger;

public class ActivityTracker implements

        StartupCompletedEvent.Visitor,
        LocaleChangedEvent.Visitor,
        InitSuccessEvent.Visitor,
        IntentSuccessEvent.Visitor,

        Application.ActivityLifecycleCallbacks {

    public static final String TAG = ActivityTracker.class.getSimpleName();

    // Singleton
    // ---------

    public static final ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    // Fields
    // ------

    public final Handler handler = new Handler();

    /**
     * Passes this tracker to the task. This same Runnable object is what removeCallbacks cancels.
     */
    public Runnable backgroundCheck = new BackgroundCheckTask(this);

    public boolean ready;
    /**
     * Set by BackgroundCheckTask when the app was judged backgrounded. The next resume turns it
     * into one AppForegroundedEvent and clears it.
     */
    public boolean resumeHandled;

    public Application application;
    public WeakReference<Activity> visibleActivity;
    public WeakReference<Activity> resumedActivity;
    public Session session;

    // Constructor
    // -----------

    public ActivityTracker() {

    }

    // Internal
    // --------

    public final Activity getResumedActivity() {
        // Returns null when nothing was tracked yet. get() also yields null once the activity has
        // been garbage collected.
        if (this.resumedActivity != null) {
            return this.resumedActivity.get();
        } else {
            return null;
        }
    }

    public final Activity getVisibleActivity() {
        if (this.visibleActivity != null) {
            return this.visibleActivity.get();
        } else {
            return null;
        }
    }

    public final int getTargetSdkVersion() {
        try {
            // Requires application, which visitStartupCompleted sets. Reads the host's
            // targetSdkVersion from its own PackageInfo.
            PackageManager pm = this.application.getPackageManager();
            String packageName = this.application.getPackageName();
            PackageInfo appInfo = pm.getPackageInfo(packageName, 0);
            return appInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e){
            ErrorReport error = new ErrorReport(
                    TAG,
                    ErrorReport.ErrorType.INTERNAL_ERROR,
                    e.getLocalizedMessage(),
                    null);
            ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(error));
            // When the package lookup fails, callers get 0, returned after the error event is
            // posted.
            return 0;
        }
    }

    /** Records the activity the assistant's views are shown in. */
    public final void setVisibleActivity(Activity activity) {
        this.visibleActivity = new WeakReference<>(activity);
    }

    public final void trackActivity(Activity activity) {
        this.resumedActivity = new WeakReference<>(activity);
        this.visibleActivity = new WeakReference<>(activity);
    }

    // LocaleChangedEvent.Visitor
    // --------------------------

    @Override
    public final void visitUnknown() {

    }

    @Override
    public final void visitLocaleChanged(LocaleChangedEvent event) {
        Logger.debug(TAG, Logger.describe(event), null);
        // Points the visible activity back at the resumed one. The new reference holds null if no
        // resumed activity is tracked.
        this.visibleActivity = new WeakReference<>(getResumedActivity());
        ClientStateMachine.getInstance().postEvent(new AppContextUpdatedEvent());
    }

    // StartupCompletedEvent.Visitor
    // -----------------------------

    @Override
    public final void visitStartupCompleted(StartupCompletedEvent event) {
        SdkConfig config = event.config;
        if (config.getStartActivity() != null) {
            // Seeds both references from the configured start activity, because callbacks
            // registered below do not report lifecycle steps that already happened.
            this.resumedActivity = new WeakReference<>(config.getStartActivity());
            this.visibleActivity = new WeakReference<>(config.getStartActivity());
        }
        this.application = config.getApplication();
        // Registers the static instance rather than this, so callbacks always land on the
        // singleton.
        this.application.registerActivityLifecycleCallbacks(instance);
        ClientStateMachine.getInstance().postEvent(new AppContextUpdatedEvent());
    }

    // InitSuccessEvent.Visitor
    // ------------------------

    @Override
    public final void visitInitSuccess(InitSuccessEvent event) {
        this.ready = true;
        this.session = event.config.config;
    }

    // IntentSuccessEvent.Visitor
    // --------------------------

    @Override
    public final void visitIntentSuccess(IntentSuccessEvent event) {
        this.session = event.snapshot.config;
    }

    // ActivityLifecycleCallbacks
    // --------------------------

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Lifecycle events that arrive before init success are dropped, not queued.
        if (ready) {
            ClientStateMachine.getInstance().postEvent(new ActivityStartedEvent(activity));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The reference is replaced only when a different activity resumes. The same activity
        // resuming again keeps its existing reference.
        if (this.resumedActivity == null || !activity.equals(this.resumedActivity.get())) {
            this.resumedActivity = new WeakReference<>(activity);
        }
        // Cancels a pending background check. Moving from activity A to B pauses A and resumes B
        // within 500 ms, so no background event fires.
        handler.removeCallbacks(backgroundCheck);
        if (ready) {
            // resumeHandled can be set even before ready. A background check that ran before init
            // therefore still yields one AppForegroundedEvent on the first resume after init.
            if (resumeHandled) {
                ClientStateMachine.getInstance().postEvent(new AppForegroundedEvent());
                resumeHandled = false;
            }
            ClientStateMachine.getInstance().postEvent(new ActivityResumedEvent(activity));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ready) {
            ClientStateMachine.getInstance().postEvent(new ActivityPausedEvent(activity));
        }
        // Removing the callback first keeps at most one check queued. Rapid pauses restart the 500
        // ms wait instead of stacking checks.
        handler.removeCallbacks(backgroundCheck);
        handler.postDelayed(backgroundCheck, 500);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (ready) {
            ClientStateMachine.getInstance().postEvent(new ActivityStoppedEvent(activity));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static boolean markPending(ActivityTracker tracker) {
        tracker.resumeHandled = true;
        return true;
    }

    public static boolean isReady(ActivityTracker tracker) { return tracker.ready; }
}
