/*
 * Provides screen and layout helpers built on ActivityTracker. The screen size is read from the
 * application's display metrics on the first call and cached. Orientation comes from the resumed
 * activity, defaulting to portrait when there is none. findViewIfLaidOut returns a view only when
 * the content root exists too, and getFullScreenParams hands out one shared match-parent layout
 * parameter object.
 */
package app.util.core;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import e.a.a.runtime.ActivityTracker;

public final class ViewUtil {
    public static ViewGroup.LayoutParams portraitParams;
    public static ViewGroup.LayoutParams landscapeParams;
    public static int[] screenSize;

    /**
     * @return A primitive int array of screen width and height
     */

    public static int[] getScreenSize() {
        // Measured once; later calls return the first values even if the display metrics change,
        // e.g. after a rotation.
        if (screenSize == null) {
            screenSize = new int[2];

            ContextWrapper activity = ActivityTracker.instance.application;
            screenSize[0] = activity.getResources().getDisplayMetrics().widthPixels;
            screenSize[1] = activity.getResources().getDisplayMetrics().heightPixels;
        }

        return screenSize;
    }

    public enum Orientation {
        PORTRAIT,
        LANDSCAPE
    }

    public static Orientation getOrientation() {
        Activity activity = ActivityTracker.instance.getResumedActivity();
        // With no resumed activity the result is portrait.
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        if (activity != null) {
            orientation = activity.getResources().getConfiguration().orientation;
        }
        // Any value other than portrait, including undefined, maps to LANDSCAPE.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return Orientation.PORTRAIT;
        } else {
            return Orientation.LANDSCAPE;
        }
    }

    public static View findViewIfLaidOut(Activity activity, int resId) {
        ViewGroup av = (ViewGroup) (activity.findViewById(android.R.id.content));
        View rView = activity.findViewById(resId);
        // Both the content root and the requested view must be found; otherwise the result is
        // null.
        if (av != null && rView != null) {
            return rView;
        } else {
            return null;
        }
    }

    public static ViewGroup.LayoutParams getFullScreenParams() {
        ViewGroup.LayoutParams fullScreenParams;
        // Created once and reused, so every caller gets the same instance and a change made to it
        // affects all of them.
        if (portraitParams == null) {
            portraitParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        fullScreenParams = portraitParams;

        return fullScreenParams;
    }

}
