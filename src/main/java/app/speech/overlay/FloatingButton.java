package app.speech.overlay;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.help.IntentCallback;
import e.a.a.runtime.PreferenceStore;
import e.a.a.runtime.UserContext;
import app.util.core.ViewUtil;
import app.slang.ui.LocaleProvider;

import java.util.Locale;

/**
 * Floating trigger button that can be dragged around the screen and tapped to start recognition.
 */
public final class FloatingButton {

    /**
     * Stored by the constructor; the code shown here never reads it.
     */
    public int edge;

    /**
     * Subtracted from both screen dimensions when scaleCoordinates converts a position between
     * orientations.
     */
    public int buttonHeight, buttonWidth;

    /**
     * When dragEnabled is false, isDragging always returns false, so moves never relocate the view
     * and any release within 500 ms counts as a tap.
     */
    public boolean dragEnabled, touching;

    public boolean shown = false;

    /** The host layout holds the button itself, so it is neither moved nor detached. */
    public boolean embedded;

    /** Kept in its activity when the views move to another one. */
    public boolean keepAttached;

    /**
     * Set while the button sits at its default position: the next PositionUpdater run saves the
     * position it lands on.
     */
    public boolean locked;

    public View view;

    public FloatingButton(int edge) {
        this.edge = edge;
        dragEnabled = true;
        touching = false;
    }

    /**
     * Stores the orientation and position, then moves the view there.
     *
     * @param orientation portrait/ landscape
     * @param x           x-coordinate
     * @param y           y-coordinate
     */
    public final void applyCoordinate(ViewUtil.Orientation orientation, float x, float y) {
        // The orientation and position are saved even when no view is attached, so the early
        // return below only skips the visual move.
        PreferenceStore store = PreferenceStore.getInstance();
        int ordinal = orientation.ordinal();
        SharedPreferences.Editor editor = store.preferences.edit();
        // The ordinal is stored rather than the name, so reordering ViewUtil.Orientation changes
        // the meaning of saved values.
        editor.putInt("orientation", ordinal);
        // apply() writes in the background and does not report failures.
        editor.apply();
        PreferenceStore.getInstance().setTriggerPosition(x, y);
        View current = view;
        if (current == null) {
            return;
        }
        // post defers the move to the view's UI thread, so this method can be called from other
        // threads.
        current.post(new PositionUpdater(this, x, y));
    }

    /**
     * Shows the floating button in colour.
     */
    public final void show() {
        View current = view;
        if (current == null) {
            return;
        }
        clearGrayscale();
        current.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the floating button
     */
    public final void hide() {
        View current = view;
        if (current == null) {
            return;
        }
        // INVISIBLE keeps the view's layout space, unlike GONE.
        current.setVisibility(View.INVISIBLE);
    }

    /**
     * @param orientation portrait/ landscape
     * @param x           x-coordinate
     * @param y           y-coordinate
     */
    public final void moveTo(ViewUtil.Orientation orientation, float x, float y) {
        if (view == null) {
            return;
        }
        // (-1, -1) means no stored position. Only both values being -1 skips; a single -1 is
        // treated as a real coordinate.
        if (x == -1 && y == -1) {
            return;
        }

        final ViewUtil.Orientation newOrientation = ViewUtil.getOrientation();
        // The coordinates were measured in the given orientation. If it still matches the current
        // one, they are reused unchanged.
        if (orientation == newOrientation) {
            applyCoordinate(newOrientation, x, y);
            return;
        }
        // Otherwise the position is rescaled proportionally into the current orientation before it
        // is stored and applied.
        final float[] xy = scaleCoordinates(newOrientation, x, y);
        applyCoordinate(newOrientation, xy[0], xy[1]);
    }

    /**
     * @param orientation portrait/ landscape
     * @param x           x-coordinate
     * @param y           y-coordinate
     *
     * @return coordinates
     */
    public final float[] scaleCoordinates(ViewUtil.Orientation orientation, float x, float y) {
        // The order of getScreenSize's values does not matter here, because w is always the short
        // side and h the long side.
        final int[] dim = ViewUtil.getScreenSize();
        final int w = Math.min(dim[0], dim[1]);
        final int h = Math.max(dim[0], dim[1]);
        // The orientation passed in is the target. Example with a 1080x1920 screen and zero
        // padding: x=540 with a LANDSCAPE target gives 540/1080*1920 = 960, and y=960 gives
        // 960/1920*1080 = 540.
        final float xUnit = orientation == ViewUtil.Orientation.LANDSCAPE ? (x / (w - buttonWidth)) * (h - buttonWidth) : (x / (h
                - buttonWidth)) * (w - buttonWidth);
        final float yUnit = orientation == ViewUtil.Orientation.LANDSCAPE ? (y / (h - buttonHeight)) * (w - buttonHeight) : (y / (w -
                buttonHeight)) * (h - buttonHeight);
        return new float[]{xUnit, yUnit};
    }

    /**
     * Moves the button while dragging and triggers recognition on a short tap.
     */
    public final class DragTouchListener implements View.OnTouchListener {
        /**
         * The limits and offsets are captured on ACTION_DOWN and reused for every move and the
         * release of that gesture.
         */
        public float maxX, maxY, startRawX, startRawY, offsetX, offsetY;
        public long touchDownTime;
        public IntentCallback callback;

        /**
         * @param callback the callback interface to invoke
         */
        public DragTouchListener(IntentCallback callback) {
            // -1 marks that no gesture is in progress; ACTION_UP resets the values to this.
            startRawX = startRawY = -1;
            this.callback = callback;
        }

        /**
         * @param event MotionEvent
         *
         * @return dragging/ not
         */
        public final boolean isDragging(MotionEvent event) {
            // movement beyond 20 pixels on either axis counts as a drag
            return dragEnabled && (Math.abs(startRawX - event.getRawX()) > 20.0F ||
                    Math.abs(startRawY - event.getRawY()) > 20.0F);
        }

        /**
         * @param event MotionEvent
         *
         * @return boundary
         */
        public final float clampX(MotionEvent event) {
            // offsetX keeps the point where the finger grabbed the button. The result is limited
            // to [0, maxX], so the button stays inside the content area.
            float x = event.getRawX() + offsetX;
            if (x < 0) {
                x = 0;
            } else if (x > maxX) {
                x = maxX;
            }
            return x;
        }

        /**
         * @param event MotionEvent
         *
         * @return boundary
         */
        public final float clampY(MotionEvent event) {
            // Same rule as clampX, on the vertical axis, limited to [0, maxY].
            float y = event.getRawY() + offsetY;
            if (y < 0) {
                y = 0;
            } else if (y > maxY) {
                y = maxY;
            }
            return y;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRawX = event.getRawX();
                    startRawY = event.getRawY();

                    // The view's context must be an Activity, otherwise this cast throws.
                    View parent = ((Activity) v.getContext()).findViewById(android.R.id.content);
                    // The button's own size is subtracted so its far edge cannot pass the parent's
                    // edge.
                    maxX = parent.getWidth() - v.getWidth();
                    maxY = parent.getHeight() - v.getHeight();

                    // This is the view position minus the finger position, so the view does not
                    // jump under the finger when a drag starts.
                    offsetX = v.getX() - startRawX;
                    offsetY = v.getY() - startRawY;

                    // A non-zero value marks an active press; ACTION_UP uses it to measure how
                    // long the press lasted.
                    touchDownTime = event.getEventTime();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isDragging(event)) {
                        v.setX(clampX(event));
                        v.setY(clampY(event));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // An UP with no recorded DOWN is left unconsumed.
                    if (touchDownTime <= 0) {
                        return false;
                    }
                    // A release after a drag saves the clamped position only; the orientation key
                    // stays as it was.
                    if (isDragging(event)) {
                        final float x = clampX(event);
                        final float y = clampY(event);
                        PreferenceStore.getInstance().setTriggerPosition(x, y);
                        // The saved point is the button's own corner now, not a default centre.
                        locked = false;
                    } else if (touchDownTime <= 0 || (event.getEventTime() - touchDownTime <= 500L)) {
                        // While grayscale is set, a tap shows a message instead of starting
                        // recognition.
                        if (grayscale) {
                            Toast.makeText(v.getContext(), "Sorry, Vexo is not available right now since your device is not " +
                                    "connected to the network.", Toast.LENGTH_LONG).show();
                        } else {
                            Locale locale = UserContext.instance.locale;
                            PreferenceStore store = PreferenceStore.getInstance();
                            String key = PreferenceStore.triggerCountKey(locale);
                            // The per-locale trigger count is incremented before recognition
                            // starts.
                            store.putCount(key, store.preferences.getInt(key, 0) + 1);

                            ((LocaleProvider) callback).sendIntentRecognition();
                        }
                    }
                    // Clearing this makes a later stray UP return false.
                    touchDownTime = 0;
                    startRawY = startRawX = -1;
                    break;
                default:
                    // ACTION_CANCEL also lands here and leaves the gesture state as it was.
                    return false;
            }
            return true;
        }
    }

    /**
     * Set only by applyGrayscale and clearGrayscale, and only when a view is attached.
     */
    public boolean grayscale;

    /**
     * Saturation 0 removes all colour. An alpha of 192 out of 255 leaves the button about 75%
     * opaque.
     */
    public final void applyGrayscale() {
        if (view != null) {
            grayscale = true;
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            ((ImageView) view).setColorFilter(filter);
            ((ImageView) view).setAlpha(192);
        }
    }

    /**
     * Restores the unfiltered, fully opaque button and lets taps start recognition again.
     */
    public final void clearGrayscale() {
        View current = view;
        if (current != null) {
            grayscale = false;
            ((ImageView) current).setColorFilter(null);
            ((ImageView) view).setAlpha(255);
        }
    }
}
