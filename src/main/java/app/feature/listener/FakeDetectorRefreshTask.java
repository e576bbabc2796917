/*
 * Runnable bound to one FakeDetector screen whose run() reads and turns off that screen's
 * refreshLayout.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FakeDetector;

/** Stops the refresh indicator if it is showing. */
public class FakeDetectorRefreshTask implements Runnable {
    public final FakeDetector detector;

    public FakeDetectorRefreshTask(FakeDetector fakeDetector) {
        this.detector = fakeDetector;
    }

    @Override
    public void run() {
        // The check makes a repeat run harmless when the indicator is already off.
        if (detector.refreshLayout.isRefreshing()) {
            detector.refreshLayout.setRefreshing(false);
        }
    }
}
