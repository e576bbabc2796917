/*
 * Runs on the main thread through PermissionHelper.requestPermission: it builds a permission
 * fragment for the currently resumed activity and starts the permission check.
 */
package app.util.core;

import e.a.a.runtime.ActivityTracker;

public final class PermissionRequestTask implements Runnable {
    public final String permission;

    public PermissionRequestTask(String permission) {
        this.permission = permission;
    }

    @Override
    public final void run() {
        PermissionHelper.PermissionDialogFragment fragment = new PermissionHelper.PermissionDialogFragment();
        // May be null when no activity is resumed, and requestPermissionIfNeeded then treats the
        // permission as granted.
        fragment.activity = ActivityTracker.instance.getResumedActivity();
        fragment.retainInstance();
        fragment.permission = permission;
        PermissionHelper.PermissionDialogFragment.requestPermissionIfNeeded(fragment);
    }
}
