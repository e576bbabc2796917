/*
 * Scroll listener that loads the next help-line page once the last row is fully visible. It reads
 * the activity's items, isLoading and page, and sets isLoading so that only one fetch runs until
 * the response listener clears the flag.
 */
package app.feature.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

public class HelpLineScrollListener extends RecyclerView.OnScrollListener
{
    public final HelpLineActivity activity;

    public HelpLineScrollListener( HelpLineActivity hostActivity )
    {
        activity = hostActivity;
    }

    @Override
    public void onScrolled( RecyclerView recyclerView, int dx, int dy )
    {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Paging by scroll needs at least 20 rows; with 19 or fewer, no further page is requested
        // here.
        if( activity.items.size() > 19 && !activity.isLoading )
        {
            if( layoutManager != null )
            {
                int visibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Load the next page once the last item comes into view
                if( visibleItemPosition == activity.items.size() - 1 )
                {
                    // No load while page is still 1, that is, before the first batch has been
                    // merged.
                    if( activity.page != 1 )
                    {
                        HelpLineActivity.loadNextPage( activity );
                        // Set after the call, so later scroll events skip this branch until the
                        // response resets the flag.
                        activity.isLoading = true;
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged( RecyclerView recyclerView, int newState )
    {

    }
}
