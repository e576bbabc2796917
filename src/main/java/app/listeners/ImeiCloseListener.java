/*
 * Click handler that closes the IMEI search screen by finishing the IMEIActivity it was built
 * with.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.IMEIActivity;

public class ImeiCloseListener implements View.OnClickListener {

    public final IMEIActivity activity;

    public ImeiCloseListener(IMEIActivity iMEIActivity) {
        this.activity = iMEIActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
