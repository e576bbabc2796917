/*
 * Task that stops the help-line swipe-to-refresh spinner if it is still running; once the spinner
 * has stopped, running it again changes nothing.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

public class StopRefreshRunnable implements Runnable {

  public final HelpLineActivity activity;

  public StopRefreshRunnable( HelpLineActivity hostActivity )
  {
    activity = hostActivity;
  }

  @Override
  public void run()
  {
      if( activity.swipeRefresh.isRefreshing() )
      {
          activity.swipeRefresh.setRefreshing( false );
      }
  }
}
