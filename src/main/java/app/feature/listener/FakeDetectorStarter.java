/*
 * Runnable for a FakeDetector screen with an empty run(); the constructor argument is dropped.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FakeDetector;

/** Does nothing when run. */
public class FakeDetectorStarter implements Runnable {
    public FakeDetectorStarter(FakeDetector fakeDetector) {
    }

    @Override
    public void run() {

    }
}
