/*
 * Posted to the main thread by start(): shows the first-use hint in the given activity unless the
 * trigger button's grayscale flag is set.
 */
package app.slang.ui;

import android.app.Activity;

public final class AttachViewTask implements Runnable {
    public final SlangManager manager;
    public final Activity activity;

    public AttachViewTask(SlangManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public final void run() {
        if(!SlangManager.getTriggerButton(this.manager).grayscale) {
            SlangManager.showNuxFor(manager, activity);
        }

    }
}
