package app.feature.listener;

import android.view.MotionEvent;
import android.view.View;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

// On ACTION_UP: resumes and clears the flag after a long press, otherwise reverses.
// Always returns false; never consumes the event.
public class ScreenMirrorSwipeListener implements View.OnTouchListener {

    public final ScreenMirrorActivity activity;

    public ScreenMirrorSwipeListener(ScreenMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view handles the event first, so its long-press detection keeps working alongside
        // this listener.
        v.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release after a long press only resumes. Clearing the flag makes the next plain
            // tap reverse.
            if (ScreenMirrorActivity.isReverseLongPressed(activity)) {
                activity.storiesView.resume();
                ScreenMirrorActivity.setReverseLongPressed(activity, false);
            } else {
                activity.storiesView.reverse();
            }
        } else {
            event.getAction();
        }
        return false;
    }
}
