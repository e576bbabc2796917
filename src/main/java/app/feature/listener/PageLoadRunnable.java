/*
 * Task that removes the last list row and starts fetching the current page, waiting 500 ms first
 * when the page is 1.
 */
package app.feature.listener;

import android.os.Handler;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

public class PageLoadRunnable implements Runnable
{
    public final HelpLineActivity activity;

    public PageLoadRunnable( HelpLineActivity hostActivity )
    {
        activity = hostActivity;
    }

    @Override
    public void run()
    {
        // Expects items to be non-empty; the last row is dropped and notifyItemRemoved gets its
        // old index, so 10 rows gives index 9.
        activity.items.remove( activity.items.size() - 1 );
        int scrollPosition = activity.items.size();
        activity.adapter.notifyItemRemoved( scrollPosition );
        if( activity.page == 1 )
        {
            Handler delayHandler = new Handler();
            // The delayed task reaches the activity through this runnable's activity field.
            delayHandler.postDelayed( new LoadPageRunnable( PageLoadRunnable.this ), 500 );
        }
        else
        {
           activity.fetchPage( activity.page );
        }
    }
}
