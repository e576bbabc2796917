/*
 * Sets the overlay title to the network-unreachable message, looked up in the current user locale
 * with the tracked application as context.
 */
package app.slang.ui;

import app.resources.R;
import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.UserContext;
import app.util.core.LocaleUtil;

public final class NetworkErrorTask implements Runnable {
    public final SlangManager manager;

    public NetworkErrorTask(SlangManager manager) {
        this.manager = manager;
    }

    public final void run() {
        SlangManager.getHelpView(manager).setTitle(LocaleUtil.getStringForLocale(UserContext.instance.locale, R.string.slang_lib_common__network_unreachable_message, ActivityTracker.instance.application));
    }
}
