/*
 * Runnable for the help-line activity with an empty run(); the activity argument is dropped.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

/** Does nothing when run. */
public class HelpLineStarter implements Runnable {
    public HelpLineStarter(HelpLineActivity activity) {
    }

    @Override
    public void run() {

    }
}
