/*
 * One segment bar of a story sequence. start() animates the front view's X scale from 0 to 1 over
 * duration milliseconds. reset() cancels that run and shows or hides the max overlay. The nested
 * ScaleAnimation holds progress still while paused by moving its start time forward on each frame.
 * When a run ends, StoryAnimationListener hands control to callback, which must be a
 * StoriesProgressCallback because reset casts it.
 */
package app.feature.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.selvibex.maduraikavalan.R;

/**
 * Progress bar whose animation can be paused.
 */
public final class PausableProgressBar extends FrameLayout {
    /**
     * Length of one run in milliseconds. start() reads it, so set it before calling start.
     */
    public long duration = 2000L;
    public PausableScaleAnimation animation;
    public View frontProgress;
    public View maxProgress;
    public ProgressCallback callback;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pausable_progress, this);
        this.frontProgress = findViewById(R.id.front_progress);
        this.maxProgress = findViewById(R.id.max_progress);
    }

    public class PausableScaleAnimation extends ScaleAnimation {
        /**
         * Elapsed time captured at the moment of pausing; 0 means nothing has been captured yet.
         */
        public long pausedAt = 0L;

        public boolean paused = false;

        public PausableScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType,
                               float pivotXValue, int pivotYType, float pivotYValue) {
            super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
            // On the first frame after pausing, record how far the run had got. For example, a
            // start time of 1000 and a paused frame at 1800 give pausedAt 800.
            if (paused && pausedAt == 0L) {
                pausedAt = currentTime - getStartTime();
            }
            if (paused) {
                // Each paused frame shifts the start so that elapsed time stays at pausedAt. For
                // example, at frame 2500 the start becomes 1700, so progress stays at 800 of 2000.
                setStartTime(currentTime - pausedAt);
            }
            return super.getTransformation(currentTime, outTransformation, scale);
        }
    }

    public PausableProgressBar(Context context) {
        super(context, null, 0);
        init(context);
    }

    /**
     * Static accessors used by StoryAnimationListener to reach the front view and callback.
     */
    public static View getFrontProgress(PausableProgressBar pausableProgressBar) {
        return pausableProgressBar.frontProgress;
    }

    public static ProgressCallback getCallback(PausableProgressBar pausableProgressBar) {
        return pausableProgressBar.callback;
    }

    public void start() {
        this.maxProgress.setVisibility(View.GONE);
        // Scale X grows from 0 to 1 with Y fixed at 1. The pivot X is absolute 0, the left edge,
        // so the bar fills from left to right.
        PausableScaleAnimation pausableScaleAnimation = this.animation = new PausableScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, 0, 0.0F, 1, 0.0F);
        pausableScaleAnimation.setDuration(duration);
        this.animation.setInterpolator(new LinearInterpolator());
        this.animation.setAnimationListener(new StoryAnimationListener(this));
        // fillAfter keeps the bar full once the run ends instead of snapping back to empty.
        this.animation.setFillAfter(true);
        this.frontProgress.startAnimation(this.animation);
    }

    /**
     * True shows the max overlay in the active colour; false hides it. The listener is cleared
     * before cancel so that StoryAnimationListener does not react to the cancelled run; the
     * callback's onProgressFinished is then called directly instead.
     */
    public final void reset(boolean isMax) {
        if (isMax)
            this.maxProgress.setBackgroundResource(R.color.progress_max_active);
        maxProgress.setVisibility(isMax ? View.VISIBLE : View.GONE);
        if (this.animation != null) {
            this.animation.setAnimationListener(null);
            this.animation.cancel();
            if (this.callback != null)
                ((StoriesProgressCallback)this.callback).onProgressFinished();
        }
    }

    public interface ProgressCallback {}
}
