package app.feature.listener;

import android.os.Handler;

import com.selvibex.maduraikavalan.feature.FakeDetector;

/** Removes the last list item, then loads the current page (after 500 ms when the page is 1). */
public class FakeDetectorPollTask implements Runnable {
    public final FakeDetector detector;

    public FakeDetectorPollTask(FakeDetector fakeDetector) {
        this.detector = fakeDetector;
    }

    @Override
    public void run() {
        // On an empty list the index is -1 and this throws IndexOutOfBoundsException.
        detector.messages.remove(detector.messages.size() - 1);
        detector.adapter.notifyItemRemoved(detector.messages.size());
        if (detector.page == 1) {
            // new Handler() binds to the calling thread's looper, so this must run on a looper
            // thread.
            new Handler().postDelayed(new FakeDetectorRetryTask(this), 500L);
        } else {
            detector.loadPage(detector.page);
        }
    }
}
