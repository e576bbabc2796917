package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FakeDetector;

public class FakeDetectorErrorListener implements c.a.b.s.a_2 {
    public FakeDetectorErrorListener(FakeDetector fakeDetector) {
    }

    /**
     * Errors are only printed, and the detector argument is not stored.
     */
    @Override
    public void a(c.a.b.w error) {
        error.printStackTrace();
    }
}
