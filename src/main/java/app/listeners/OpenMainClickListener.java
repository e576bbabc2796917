/*
 * Click handler that opens MainActivity from the Sadhuragri screen it was built with.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvibex.maduraikavalan.main.MainActivity;
import com.selvibex.maduraikavalan.main.Sadhuragri;

public class OpenMainClickListener implements View.OnClickListener {
    public final Sadhuragri activity;

    public OpenMainClickListener(Sadhuragri activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No flags are set and the current screen is not finished, so Back returns to it.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
