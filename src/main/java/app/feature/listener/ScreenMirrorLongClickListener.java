package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

// Long press pauses the stories and marks the skip side as held.
public class ScreenMirrorLongClickListener implements View.OnLongClickListener {

    public final ScreenMirrorActivity activity;

    public ScreenMirrorLongClickListener(ScreenMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.storiesView.pause();
        v.setHapticFeedbackEnabled(false);
        ScreenMirrorActivity.setSkipLongPressed(activity, true);
        // Returning true consumes the long press. On release, ScreenMirrorTouchListener2 reads
        // this flag and resumes instead of skipping.
        return true;
    }
}
