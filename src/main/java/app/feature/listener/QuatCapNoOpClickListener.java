package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

/**
 * No-op button just does nothing.
 */
public class QuatCapNoOpClickListener implements View.OnClickListener {
    /**
     * The activity argument is neither stored nor used.
     */
    public QuatCapNoOpClickListener(QuatCapActivity activity) {
    }

    @Override
    public void onClick(View v) {
        // Nothing to do
    }
}
