/*
 * Scroll listener that puts a loading item at the bottom of the FakeDetector list to start the
 * next page. It shares the screen's loading flag with the response handler: the flag is set here
 * when the item is added and cleared there once a new batch is appended, so further scrolls in
 * between add no second item.
 */
package app.feature.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvibex.maduraikavalan.feature.FakeDetector;

// Adds a loading item once a list of more than 19 messages is scrolled to its last item.
public class FakeDetectorScrollListener extends RecyclerView.OnScrollListener {
    public final FakeDetector detector;

    public FakeDetectorScrollListener(FakeDetector fakeDetector) {
        this.detector = fakeDetector;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Every condition must hold. Lists of 19 or fewer never trigger, and a null layout manager
        // skips the check instead of failing on the position lookup.
        if (detector.messages.size() > 19 && !detector.loading && linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == detector.messages.size() - 1 && detector.page != 1) {
            FakeDetector.addLoadingItem(detector);
            detector.loading = true;
        }
    }
}
