/*
 * Click listener that opens the FakeDetector screen. It uses an explicit intent with no extras,
 * built from the activity's stored context and started from the activity.
 */
package app.feature.listener;

import android.content.Intent;
import android.view.View;

import com.selvibex.maduraikavalan.feature.FakeDetector;
import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureFakeDetectorClickListener implements View.OnClickListener {
    public final FeatureActivity activity;

    public FeatureFakeDetectorClickListener(FeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity.context, FakeDetector.class);
        activity.startActivity(intent);
    }
}
