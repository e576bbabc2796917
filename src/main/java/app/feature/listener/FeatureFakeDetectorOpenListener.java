/*
 * Click listener that starts the FakeDetector screen through an explicit intent with no extras.
 * The intent is created with the activity's context field and launched by the activity itself.
 */
package app.feature.listener;

import android.content.Intent;
import android.view.View;

import com.selvibex.maduraikavalan.feature.FakeDetector;
import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureFakeDetectorOpenListener implements View.OnClickListener {

    public final FeatureActivity activity;

    public FeatureFakeDetectorOpenListener(FeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity.context, FakeDetector.class);
        activity.startActivity(intent);
    }
}
