package app.feature.listener;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

public class ScreenMirrorErrorListener2 implements c.a.b.s.a_2 {

    public ScreenMirrorErrorListener2(ScreenMirrorActivity activity) {
    }

    /**
     * Errors are only printed, and the activity argument is not kept.
     */
    @Override
    public void a(c.a.b.w error) {
        error.printStackTrace();
    }
}
