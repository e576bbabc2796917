/*
 * Click listener whose onClick does nothing; the activity passed to its constructor is ignored.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

public class QuatCapEmptyClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
    public QuatCapEmptyClickListener(QuatCapActivity activity) {
    }

    @Override
    public void onClick(View v) {
        // Nothing to do
    }
}
