/*
 * Keeps a LinearLayout's record of the screen orientation and reports changes to the client state
 * machine. The constructors seed the stored orientation, and each layout pass reads the current
 * orientation again. A ClientConfigEvent is posted to the shared ClientStateMachine instance only
 * when the current orientation differs from the stored one.
 */
package in.sydatia.internal.subsystems.ui.translucent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;


import app.statemachine.ClientConfigEvent;
import app.statemachine.ClientStateMachine;
import app.util.core.ViewUtil;
import app.logging.Logger;

public class TranslucentSurfaceContainer extends LinearLayout {

    /**
     * Last orientation seen by this container. It is compared on every layout, so seeding it in
     * the constructor keeps the first layout from posting unless the orientation has changed.
     */
    public ViewUtil.Orientation orientation;

    public TranslucentSurfaceContainer(Context context) {
        super(context);

        orientation = ViewUtil.getOrientation();
    }

    public TranslucentSurfaceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        orientation = ViewUtil.getOrientation();
    }

    public TranslucentSurfaceContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        orientation = ViewUtil.getOrientation();
    }

    /**
     * Logs the current orientation and screen size, and posts a config event
     * whenever the orientation has changed since the last layout.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int[] screenSize = ViewUtil.getScreenSize();
        ViewUtil.Orientation o = ViewUtil.getOrientation();
        Logger.debug("SurfaceContainer", "Orientation = " + o + ", Screen dims = " + screenSize[0] + ", "
                + screenSize[1], null);

        if (orientation != o) {
            // Stored before posting so the event carries the new value and later layouts in the
            // same orientation post nothing.
            orientation = o;
            ClientStateMachine.getInstance().postEvent(new ClientConfigEvent(orientation));
        }
    }
}
