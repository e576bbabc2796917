/*
 * Delayed task that fetches the current page for the activity held by the PageLoadRunnable that
 * created it.
 */
package app.feature.listener;

public class LoadPageRunnable implements Runnable {

  public final PageLoadRunnable owner;

  public LoadPageRunnable( PageLoadRunnable runnable )
  {
    owner = runnable;
  }

  @Override
  public void run()
  {
    owner.activity.fetchPage( owner.activity.page );
  }
}
