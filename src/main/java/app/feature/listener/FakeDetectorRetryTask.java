package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FakeDetector;

/** Loads the detector's current page; posted with a 500 ms delay when the page is 1. */
public class FakeDetectorRetryTask implements Runnable {
    public final FakeDetectorPollTask task;

    public FakeDetectorRetryTask(FakeDetectorPollTask fakeDetectorPollTask) {
        this.task = fakeDetectorPollTask;
    }

    @Override
    public void run() {
        FakeDetector detector = task.detector;
        // page is read when this runs, not when posted, so changes during the 500 ms delay apply.
        detector.loadPage(detector.page);
    }
}
