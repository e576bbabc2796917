package app.feature.listener;

import android.view.MotionEvent;
import android.view.View;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

// On ACTION_UP: resumes and clears the flag after a long press, otherwise skips.
// Always returns false; never consumes the event.
public class ScreenMirrorTouchListener2 implements View.OnTouchListener {

    public final ScreenMirrorActivity activity;

    public ScreenMirrorTouchListener2(ScreenMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view gets the event first, so its own click and long-press handling still runs.
        v.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release after a long press only resumes. Clearing the flag makes the next plain
            // tap skip again.
            if (ScreenMirrorActivity.isSkipLongPressed(activity)) {
                activity.storiesView.resume();
                ScreenMirrorActivity.setSkipLongPressed(activity, false);
            } else {
                activity.storiesView.skip();
            }
        } else {
            event.getAction();
        }
        return false;
    }
}
