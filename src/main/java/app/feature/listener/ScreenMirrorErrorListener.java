package app.feature.listener;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

/**
 * Request failures are only logged. The activity passed in is not kept.
 */
public class ScreenMirrorErrorListener implements c.a.b.s.a_2 {

    public ScreenMirrorErrorListener( ScreenMirrorActivity activity )
    {
    }

    @Override
    public void a( c.a.b.w error )
    {
        error.printStackTrace();
    }
}
