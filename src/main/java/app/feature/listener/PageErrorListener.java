package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

/**
 * Error listener that keeps no reference to the activity passed in.
 */
public class PageErrorListener implements c.a.b.s.a_2 {
    public PageErrorListener(FeatureActivity activity) {
    }

    /**
     * Request errors are only printed; no retry and no message follow.
     */
    @Override
    public void a(c.a.b.w error) {
        error.printStackTrace();
    }
}
