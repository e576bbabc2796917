/*
 * Drives a row of equal-width PausableProgressBars that time the stories. setStoriesCount builds
 * the bars, each with a StoriesProgressCallback that holds its own index, and startStories sets
 * the first one filling. current marks the bar being filled and is moved through the static
 * setCurrent and getPreviousIndex accessors. skip and reverse raise the skipping or reversing flag
 * and reset the current bar, leaving setSkipping or setReversing to lower the flag. pause and
 * resume only flip the current bar's animation, and destroy cancels every animation with its
 * listener removed.
 */
package com.selvibex.maduraikavalan.feature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.feature.listener.PausableProgressBar;
import app.feature.listener.StoriesProgressCallback;

/**
 * A row of progress bars, one per story, that fill one after the other. When a bar is full its
 * StoriesProgressCallback starts the next one and tells the listener (onNext), or, after the last,
 * marks the row completed (onComplete). skip() fills the current bar at once and moves on;
 * reverse() empties it and goes back one (onPrevious). pause() and resume() hold the current bar.
 */
public class StoriesProgressView extends LinearLayout {

    /** What the screen showing the stories hears from the bars. */
    public interface StoriesListener {
        void onNext();

        void onPrevious();

        void onComplete();
    }

    /** Time one bar takes to fill, in milliseconds, unless setStoryDuration changes it. */
    public long storyDuration = 2000L;
    /**
     * This list holds only the bars, in order. The gap views between them are children of the
     * layout but are not in this list, so bar i is child 2i.
     */
    public List<PausableProgressBar> progressBars = new ArrayList<>();
    /** Index of the bar now filling; -1 before the first starts. */
    public int current = -1;
    public StoriesListener listener;
    /** Set by reverse() until the callback has gone back a bar. */
    public boolean reversing;
    /** Set by skip() until the callback has moved on a bar. */
    public boolean skipping;
    /** Set once the last bar is full; skip() and reverse() then do nothing. */
    public boolean completed;

    public StoriesProgressView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public static boolean isReversing(StoriesProgressView view) {
        return view.reversing;
    }

    public static void setReversing(StoriesProgressView view, boolean reversing) {
        view.reversing = reversing;
    }

    public static void setSkipping(StoriesProgressView view, boolean skipping) {
        view.skipping = skipping;
    }

    public static StoriesListener getListener(StoriesProgressView view) {
        return view.listener;
    }

    public static int getCurrent(StoriesProgressView view) {
        return view.current;
    }

    public static void setCurrent(StoriesProgressView view, int current) {
        view.current = current;
    }

    public static List<PausableProgressBar> getProgressBars(StoriesProgressView view) {
        return view.progressBars;
    }

    /** Steps the current index back one and returns it: the bar to restart when going back. */
    public static int getPreviousIndex(StoriesProgressView view) {
        // This is a pre-decrement: with current 2 the field becomes 1 and 1 is returned. From 0 it
        // gives -1, after which skip and reverse ignore every call.
        return --view.current;
    }

    /** Builds one bar per story, with a small gap between bars. */
    public void setStoriesCount(int count) {
        // Clearing first lets the row be rebuilt for a new count, and completed goes back to false
        // so that skip and reverse work again.
        removeAllViews();
        progressBars.clear();
        current = -1;
        completed = false;
        // This is 4 dp in pixels, truncated; for example, a density of 2.75 gives 11 px.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            PausableProgressBar bar = new PausableProgressBar(getContext());
            // Width 0 with weight 1 shares the room left after the fixed-width gaps equally among
            // the bars.
            bar.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
            bar.duration = storyDuration;
            bar.callback = new StoriesProgressCallback(this, i);
            progressBars.add(bar);
            addView(bar);
            // Gaps go only between bars, so n bars get n - 1 gaps and a count of 0 or 1 adds none.
            if (i + 1 < count) {
                addView(new View(getContext()), new LayoutParams(gap, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public void setStoryDuration(long duration) {
        // The duration is stored in the field as well, so bars made by a later setStoriesCount
        // also get it.
        storyDuration = duration;
        for (PausableProgressBar bar : progressBars) {
            bar.duration = duration;
        }
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    /** Starts filling the first bar. */
    public void startStories() {
        // With no bars, either a count of 0 or no setStoriesCount yet, nothing starts; current is
        // left as it is in every case.
        if (!progressBars.isEmpty()) {
            progressBars.get(0).start();
        }
    }

    /** Holds the current bar where it is. */
    public void pause() {
        PausableProgressBar bar = currentBar();
        // The pause flag lives on the bar's animation, so a bar that has no animation yet cannot
        // be paused.
        if (bar != null && bar.animation != null) {
            bar.animation.pausedAt = 0L;
            bar.animation.paused = true;
        }
    }

    /** Lets the current bar go on filling from where pause() held it. */
    public void resume() {
        PausableProgressBar bar = currentBar();
        if (bar != null && bar.animation != null) {
            bar.animation.paused = false;
        }
    }

    /** Fills the current bar at once and moves on to the next story. */
    public void skip() {
        // Only one skip or reverse runs at a time. While either flag is up, after completion, or
        // before current is set, the call is dropped; for example, two quick skips move on only
        // once until setSkipping(false) is called.
        if (skipping || reversing || completed || current < 0) {
            return;
        }
        skipping = true;
        progressBars.get(current).reset(true);
    }

    /** Empties the current bar and goes back to the previous story. */
    public void reverse() {
        if (skipping || reversing || completed || current < 0) {
            return;
        }
        reversing = true;
        progressBars.get(current).reset(false);
    }

    /** Stops every bar without telling the listener; used when the screen goes away. */
    public void destroy() {
        for (PausableProgressBar bar : progressBars) {
            if (bar.animation != null) {
                // The listener is detached first because Animation.cancel reports an end to its
                // listener, and that would otherwise run as if the bar had filled.
                bar.animation.setAnimationListener(null);
                bar.animation.cancel();
            }
        }
    }

    private PausableProgressBar currentBar() {
        // This returns null for -1 or for any index past the bars, and then pause and resume do
        // nothing.
        return current >= 0 && current < progressBars.size() ? progressBars.get(current) : null;
    }
}
