/*
 * Touch listener that passes press and release on the view to the activity's controller as
 * touchDown and touchUp.
 */
package app.feature.listener;

import android.view.MotionEvent;
import android.view.View;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

public class ScreenMirrorTouchListener implements View.OnTouchListener {

    public final ScreenMirrorActivity activity;

    public ScreenMirrorTouchListener( ScreenMirrorActivity hostActivity )
    {
        activity = hostActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event )
    {
        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            activity.controller.touchDown();
        }
        else if( event.getAction() == MotionEvent.ACTION_UP )
        {
            activity.controller.touchUp();
        }
        // Returning true consumes every event, moves included, so the view's own touch and click
        // handling does not run.
        return true;
    }
}
