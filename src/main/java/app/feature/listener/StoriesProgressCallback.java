/*
 * Per-segment callback that picks which bar of a StoriesProgressView runs next when this segment's
 * run ends or is reset. It reads and updates the view's shared current index, its reversing and
 * skipping flags and its listener. index is this segment's position, and StoryAnimationListener
 * copies it into current when the bar starts.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.feature.StoriesProgressView;

import java.util.List;

/** Routes progress-completed events back to the parent StoriesProgressView. */
public class StoriesProgressCallback implements PausableProgressBar.ProgressCallback {
    public final StoriesProgressView view;
    public final int index;

    public StoriesProgressCallback(StoriesProgressView storiesProgressView, int i) {
        this.view = storiesProgressView;
        this.index = i;
    }

    public void onProgressFinished() {
        List progressBars;
        StoriesProgressView storiesProgressView;
        StoriesProgressView storiesProgressView2;
        // Reverse branch: it notifies onPrevious, then restarts the previous bar, or the current
        // bar when already at the first.
        if (StoriesProgressView.isReversing(this.view)) {
            if (StoriesProgressView.getListener(this.view) != null)
                StoriesProgressView.getListener(this.view).onPrevious();
            // Example with current at 2: bar 1 gets the secondary-colour overlay, and its
            // animation is cancelled with its listener removed so the cancel triggers no callback.
            // Then the bar at getPreviousIndex starts.
            if (StoriesProgressView.getCurrent(this.view) - 1 >= 0) {
                PausableProgressBar PausableProgressBar = StoriesProgressView.getProgressBars(this.view).get(StoriesProgressView.getCurrent(this.view) - 1);
                PausableProgressBar.maxProgress.setBackgroundResource(R.color.progress_secondary);
                PausableProgressBar.maxProgress.setVisibility(View.VISIBLE);
                if (PausableProgressBar.animation != null) {
                    PausableProgressBar.animation.setAnimationListener(null);
                    PausableProgressBar.animation.cancel();
                }
                progressBars = StoriesProgressView.getProgressBars(this.view);
                storiesProgressView2 = this.view;
                ((PausableProgressBar)progressBars.get(StoriesProgressView.getPreviousIndex(storiesProgressView2))).start();
            } else {
                // At index 0 there is no earlier segment, so the first bar replays.
                progressBars = StoriesProgressView.getProgressBars(this.view);
                storiesProgressView2 = this.view;
                ((PausableProgressBar)progressBars.get(StoriesProgressView.getCurrent(storiesProgressView2))).start();
            }
            // Cleared so that the next finished run moves forward again.
            StoriesProgressView.setReversing(this.view, false);
        } else {
            // Forward branch example with 5 bars: at current 3, onNext fires and bar 4 starts. At
            // current 4, the next index 5 is past the end, so completed is set and onComplete
            // fires instead.
            int i = StoriesProgressView.getCurrent(this.view) + 1;
            if (i <= StoriesProgressView.getProgressBars(this.view).size() - 1) {
                if (StoriesProgressView.getListener(this.view) != null)
                    StoriesProgressView.getListener(this.view).onNext();
                StoriesProgressView.getProgressBars(this.view).get(i).start();
            } else {
                this.view.completed = true;
                if (StoriesProgressView.getListener(this.view) != null)
                    StoriesProgressView.getListener(this.view).onComplete();
            }
            storiesProgressView = this.view;
            // skipping is cleared after either forward outcome.
            StoriesProgressView.setSkipping(storiesProgressView, false);
        }
    }
}
