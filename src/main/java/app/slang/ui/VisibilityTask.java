/*
 * Marks the manager launched, then passes its visible flag to the overlay's setSettingsHidden.
 */
package app.slang.ui;

public final class VisibilityTask implements Runnable {
    public final SlangManager manager;
    public final boolean visible;

    public VisibilityTask(SlangManager manager, boolean visible) {
        this.manager = manager;
        this.visible = visible;
    }

    public final void run() {
        SlangManager.markLaunched(manager);
        SlangManager.getHelpView(manager).setSettingsHidden(this.visible);
    }
}
