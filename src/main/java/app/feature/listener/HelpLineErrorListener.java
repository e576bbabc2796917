package app.feature.listener;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

/**
 * Request failures are only logged. The activity passed in is not kept.
 */
public class HelpLineErrorListener implements c.a.b.s.a_2 {

    public HelpLineErrorListener( HelpLineActivity activity )
    {

    }

    @Override
    public void a(c.a.b.w error)
    {

        error.printStackTrace();
    }
}
