/*
 * Click handler on the main screen that opens FeatureActivity with an explicit intent and no
 * extras, leaving MainActivity open beneath it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvibex.maduraikavalan.feature.FeatureActivity;
import com.selvibex.maduraikavalan.main.MainActivity;

public class FeatureOpenListener implements View.OnClickListener {

    public final MainActivity activity;

    public FeatureOpenListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, FeatureActivity.class);
        activity.startActivity(intent);
    }
}
