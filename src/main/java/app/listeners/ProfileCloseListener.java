/*
 * Click handler that closes the profile screen by finishing the ProfileActivity it holds.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.ProfileActivity;

public class ProfileCloseListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileCloseListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
