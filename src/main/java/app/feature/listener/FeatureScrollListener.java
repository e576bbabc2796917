/*
 * Scroll listener that starts paging on the article list. Once the last article is fully visible,
 * it adds a loading footer and sets activity.isLoading, so later scroll events do nothing while
 * that flag stays true.
 */
package app.feature.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureScrollListener extends RecyclerView.OnScrollListener {

  public final FeatureActivity activity;

  public FeatureScrollListener(FeatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int state) {

  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx,
      int dy) {
    // The cast throws if the list uses a layout manager that is not a LinearLayoutManager or
    // subclass.
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
        .getLayoutManager();
    // Fires only with more than 19 articles, no load running, and the last completely visible
    // position on the last index.
    if (activity.articles.size() > 19 && !activity.isLoading
        && layoutManager != null && layoutManager
        .findLastCompletelyVisibleItemPosition() == activity.articles.size() - 1) {
      // On page 1 nothing happens and isLoading stays false, so each further scroll at the bottom
      // repeats this check.
      if (activity.page != 1) {
        FeatureActivity.addLoadingFooter(activity);
        activity.isLoading = true;
      }
    }
  }

}
