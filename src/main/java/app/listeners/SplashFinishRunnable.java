/*
 * Runnable that ends the splash screen. It dismisses any snackbar still showing, runs the progress
 * animation, opens the next screen and finishes the splash activity.
 */
package app.listeners;

import com.selvibex.maduraikavalan.main.SplashActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SplashFinishRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashFinishRunnable(SplashActivity splashScreenWindow) {
        this.activity = splashScreenWindow;
    }

    @Override
    public void run() {
        BaseTransientBottomBar crouton = this.activity.snackbar;
        if (crouton != null) crouton.dismiss();
        SplashActivity.runProgressAnimation(this.activity);
        SplashActivity.openNextScreen(this.activity);
        // finish comes last, so the next screen has already been started when the splash activity
        // closes.
        this.activity.finish();
    }
}
