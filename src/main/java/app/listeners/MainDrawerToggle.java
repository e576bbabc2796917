/*
 * Drawer toggle for the main screen that keeps the standard toolbar toggle behaviour and also
 * slides and shrinks MainActivity's coordinatorLayout as the drawer opens.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selvibex.maduraikavalan.main.MainActivity;

public class MainDrawerToggle extends ActionBarDrawerToggle {

    public final MainActivity mainActivity;

    /**
     * Divisor for the shrink: fully open, the content scales to 1 - 1/scaleFactor, 0.75 with the
     * default 4; zero would make the scale infinite or NaN.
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
    public void onDrawerSlide(final View drawerView, final float slideOffset) {
        // The toggle's own handling: the arrow follows the offset when slide animation is enabled.
        super.onDrawerSlide(drawerView, slideOffset);
        // The shift equals the visible drawer width: a 300 px drawer half open (slideOffset 0.5)
        // moves the content 150 px right and scales it to 1 - 0.5/4 = 0.875.
        final float moveFactor = (drawerView.getWidth() * slideOffset);
        mainActivity.coordinatorLayout.setTranslationX(moveFactor);
        mainActivity.coordinatorLayout.setScaleX(1f - (slideOffset / scaleFactor));
        mainActivity.coordinatorLayout.setScaleY(1f - (slideOffset / scaleFactor));
    }
}
