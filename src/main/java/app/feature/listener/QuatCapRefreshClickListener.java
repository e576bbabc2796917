/*
 * Click listener that asks the activity to refresh its location; how the fix is obtained is up to
 * the activity.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

public class QuatCapRefreshClickListener implements View.OnClickListener {
    public final QuatCapActivity activity;

    public QuatCapRefreshClickListener(QuatCapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLocation();
    }
}
