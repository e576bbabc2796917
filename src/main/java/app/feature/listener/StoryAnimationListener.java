/*
 * Connects a PausableProgressBar's animation to its StoriesProgressCallback. The start event
 * records the segment as current on the parent view, and the end event runs the callback's choice
 * of the next segment.
 */
package app.feature.listener;

import android.view.View;
import android.view.animation.Animation;

import com.selvibex.maduraikavalan.feature.StoriesProgressView;

/** Shows the front bar when the animation starts and forwards start and end to the callback. */
public class StoryAnimationListener implements Animation.AnimationListener {
    public final PausableProgressBar progressView;

    public StoryAnimationListener(PausableProgressBar pausableProgressBar) {
        this.progressView = pausableProgressBar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PausableProgressBar.getFrontProgress(progressView).setVisibility(View.VISIBLE);
        // Without a callback, the bar only becomes visible. The cast assumes that any callback
        // present is a StoriesProgressCallback.
        if (PausableProgressBar.getCallback(progressView) != null) {
            StoriesProgressCallback callback = (StoriesProgressCallback) PausableProgressBar.getCallback(progressView);
            StoriesProgressView.setCurrent(callback.view, callback.index);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // reset and the reverse branch remove this listener before cancelling, so their cancelled
        // runs never reach this method.
        if (PausableProgressBar.getCallback(progressView) != null) {
            ((StoriesProgressCallback) PausableProgressBar.getCallback(progressView)).onProgressFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
