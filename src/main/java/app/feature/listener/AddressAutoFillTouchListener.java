package app.feature.listener;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

import b.t.SharedHelpers;

/**
 * Fills an empty address field from the shared coordinates when the user taps the icon at the
 * right end of the address input.
 */
public class AddressAutoFillTouchListener implements View.OnTouchListener {
    public final QuarantineActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Check the touch coordinates.
            if (event.getRawX() >= (activity.addressInput.getRight() - activity.addressInput.getCompoundDrawables()[2].getBounds().width())) {
                // User clicked on the drawable.
                if (TextUtils.isEmpty(activity.addressInput.getText().toString().trim())) {
                    // SharedHelpers.latitude and SharedHelpers.longitude take the latitude and longitude stored by
                    // QuatCapLocationListener; zero in either means no fix, so a location request
                    // is made.
                    if (SharedHelpers.latitude != 0.00 && SharedHelpers.longitude != 0.00) {
                        activity.addressInput.setText(activity.reverseGeocode(SharedHelpers.latitude,SharedHelpers.longitude));
                    } else {
                        activity.requestLocation("btn");
                    }
                }
                // Consumed even when the field already has text, so a tap on the icon never
                // reaches the field.
                return true; // Return true to indicate that the event is consumed.
            }
        }
        return false; // Return false to indicate that the event is not consumed.
    }

    public AddressAutoFillTouchListener(QuarantineActivity activity) {
        this.activity = activity;
    }
}
