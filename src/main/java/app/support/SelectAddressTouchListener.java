/*
 * Handles taps on the right-hand icon of SelectAddressActivity's address field. When the field is
 * empty, it fills the field from the stored coordinates, or asks for a new fix if none is stored.
 */
package app.support;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

import b.t.SharedHelpers;

public class SelectAddressTouchListener   implements View.OnTouchListener {
    public final SelectAddressActivity activity;

    public SelectAddressTouchListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // Raw screen X is compared with the view's right edge minus the width of the right
            // compound drawable; for example, with right=1000 and a 64-pixel icon, taps at x≥936
            // count. That drawable must be present, or this throws.
            if (event.getRawX() >= (activity.addressText.getRight() - activity.addressText.getCompoundDrawables()[2].getBounds().width())) {

                if (TextUtils.isEmpty(activity.addressText.getText().toString().trim())) {
                    // Trying to get Address again..
                    if (SharedHelpers.latitude != 0 && SharedHelpers.longitude != 0) {
                        activity.addressText.setText(activity.getAddressFromLocation(SharedHelpers.latitude, SharedHelpers.longitude));
                    } else {
                        activity.updateLocation();
                    }
                }
                // Returning true consumes icon taps; every other touch returns false, so the
                // normal text-editing handling still runs.
                return true;
            }
        }
        return false;
    }
}
