/*
 * Runnable whose run method does nothing; its constructor ignores the activity it receives.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class EmptyRunnable implements Runnable {
    @SuppressWarnings("unused")
    public EmptyRunnable(FeatureActivity activity) {
    }

    @Override
    public void run() {
        // Nothing to do
    }
}
