/*
 * Click listener that closes the TheftVehileActivity screen it holds by calling finish on it.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.TheftVehileActivity;

public class VehicleCloseClickListener implements View.OnClickListener {
    public final TheftVehileActivity activity;

    public VehicleCloseClickListener(TheftVehileActivity vehicleItemActivity) {
        this.activity = vehicleItemActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
