package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

// Long press pauses the stories and marks the reverse side as held.
public class ScreenMirrorHoldListener implements View.OnLongClickListener {

    public final ScreenMirrorActivity activity;

    public ScreenMirrorHoldListener(ScreenMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.storiesView.pause();
        v.setHapticFeedbackEnabled(false);
        // Set here so ScreenMirrorSwipeListener resumes on release instead of reversing. Returning
        // true consumes the press.
        ScreenMirrorActivity.setReverseLongPressed(activity, true);
        return true;
    }
}
