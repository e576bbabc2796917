/*
 * Moves the floating button's view to a requested point and keeps it on screen. A FloatingButton
 * creates it with the target x and y, and when it runs it reads the view size into the owner's
 * buttonWidth and buttonHeight. If the owner is locked, the point is taken as the button's centre
 * and saved in PreferenceStore as the trigger position, and the lock is cleared, so this happens
 * once per lock. X is then clamped to the screen width, and Y to the height left below the
 * window's visible top and any action bar that is showing.
 */
package app.speech.overlay;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import e.a.a.runtime.PreferenceStore;
import app.util.core.ViewUtil;

public final class PositionUpdater implements Runnable {
    public final float x;
    public final float y;
    public final FloatingButton owner;

    public PositionUpdater(FloatingButton owner, float x, float y) {
        super();
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        // Size is read when this runs. Before layout it is 0, and the clamps then use the whole
        // screen.
        owner.buttonWidth = owner.view.getWidth();
        owner.buttonHeight = owner.view.getHeight();
        float newX = x;
        float newY = y;
        // Locked means x and y mark the centre, so subtracting half the size gives the top-left
        // corner. For example, x 1000 with width 200 gives 900, and that corner is what gets
        // stored.
        if (owner.locked) {
            newX -= owner.buttonWidth / 2;
            newY -= owner.buttonHeight / 2;
            PreferenceStore.getInstance().setTriggerPosition(newX, newY);
            owner.locked = false;
        }

        View view = owner.view;
        int screenSize[] = ViewUtil.getScreenSize();
        int min = Math.min(screenSize[0], screenSize[1]);
        int max = Math.max(screenSize[0], screenSize[1]);
        // The width limit uses the shorter screen side in portrait and the longer side otherwise.
        // For a 1080 by 1920 portrait screen and a 200-wide button, maxX is 880, so 900 clamps to
        // 880.
        float maxX = ViewUtil.getOrientation() == ViewUtil.Orientation.PORTRAIT
                ? min - owner.buttonWidth : max - owner.buttonWidth;
        if (newX < 0) {
            newX = 0;
        } else if (newX > maxX) {
            newX = maxX;
        }

        view.setX(newX);
        view = owner.view;
        screenSize = ViewUtil.getScreenSize();
        min = Math.min(screenSize[0], screenSize[1]);
        max = Math.max(screenSize[0], screenSize[1]);
        // maxX is reused here as the Y limit: the longer side in portrait, the shorter one
        // otherwise, less the button height.
        max = ViewUtil.getOrientation() == ViewUtil.Orientation.PORTRAIT
                ? max - owner.buttonHeight : min - owner.buttonHeight;
        maxX = (float)max;
        float offset = 0.0F;
        if (owner.view.getContext() instanceof Activity) {
            Activity activity = (Activity) owner.view.getContext();
            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(rectangle);
            float offsetY = 0.0F;
            // The top edge of the window's visible display frame lowers the Y limit, so the button
            // cannot sit under space taken above the window.
            offsetY = offsetY + (float)rectangle.top;
            offset = offsetY;
        }

        if (owner.view.getContext() instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar supportActionBar = ((AppCompatActivity)owner.view.getContext()).getSupportActionBar();
            if (supportActionBar != null && supportActionBar.isShowing()) {
                offset = offset + supportActionBar.getHeight();
            }
        } else if (owner.view.getContext() instanceof Activity) {
            ActionBar actionBar = ((Activity) owner.view.getContext()).getActionBar();
            if (actionBar != null && actionBar.isShowing()) {
                offset = offset + actionBar.getHeight();
            }
        }

        // For example, 1920 - 200 = 1720, less a top of 63 and an action bar of 168, leaves 1489
        // as the largest Y. After this step offset holds the candidate Y, not the margin.
        maxX = maxX - offset;
        offset = newY;
        if (offset < 0) {
            offset = 0;
        } else if (offset > maxX) {
            offset = maxX;
        }

        view.setY(offset);
    }
}
