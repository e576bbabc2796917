package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selvibex.maduraikavalan.main.MainActivity;

/**
 * Drawer toggle that also moves and shrinks mainActivity.coordinatorLayout as the drawer slides.
 */
public class MainDrawerToggle extends b.a.a.c_2 {

    public final MainActivity mainActivity;

    /**
     * Divisor for the shrink: with 4f the content scales to 0.75 when fully open. A value of 0
     * would give an infinite scale.
     */
    public float scaleFactor = 4f;

    public MainDrawerToggle(final MainActivity mainActivity, final Activity activity,
                                      final DrawerLayout drawerLayout, final Toolbar toolbar,
                                      final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mainActivity = mainActivity;
    }

    // Moves and shrinks the main content while the drawer slides open.
    @Override
    public void a(final View drawerView, final float slideOffset) {
        // With d set, the offset is clamped to 0..1 before it is passed on. Otherwise 0 is passed,
        // whatever the offset.
        if (d) {
            a(Math.min(1f, Math.max(0, slideOffset)));
        } else {
            a(0f);
        }
        // Content shifts by the open fraction of the drawer width. For example, a 300 px drawer at
        // offset 0.5 moves it 150 px.
        final float moveFactor = (drawerView.getWidth() * slideOffset);
        mainActivity.coordinatorLayout.setTranslationX(moveFactor);
        mainActivity.coordinatorLayout.setScaleX(1f - (slideOffset / scaleFactor));
        mainActivity.coordinatorLayout.setScaleY(1f - (slideOffset / scaleFactor));
    }
}
