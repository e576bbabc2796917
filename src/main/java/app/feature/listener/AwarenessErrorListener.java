package app.feature.listener;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

/**
 * Request failures are only logged. The host activity is accepted but not kept.
 */
public class AwarenessErrorListener implements c.a.b.s.a_2 {

    public AwarenessErrorListener( AwarenessActivity hostActivity )
    {
    }

    @Override
    public void a(c.a.b.w error) {
        error.printStackTrace();
    }
}
