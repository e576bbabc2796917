/*
 * Gate for saving an address in SelectAddressActivity. It calls saveAddress only when thalukId and
 * areaId are non-empty and the address text is not blank. Otherwise it shows one toast for the
 * first missing input.
 */
package app.support;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

public class SelectAddressSubmitClickListener    implements View.OnClickListener {
    public final SelectAddressActivity activity;

    public SelectAddressSubmitClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // thalukId and areaId are compared with "" by calling methods on them, so both must be
        // non-null or this throws NullPointerException.
        if(!activity.thalukId.equalsIgnoreCase("") && !activity.areaId.equalsIgnoreCase("") && !TextUtils.isEmpty(activity.addressText.getText().toString().trim())) {
            // Save Data..
            activity.saveAddress(activity.thalukId, activity.areaId);
        } else {
            // Only one message appears, checked in the order thaluka, then area, then address; for
            // example, with both ids empty only the pls_sele_thaluka toast is shown.
            if(activity.thalukId.equalsIgnoreCase(""))
                Toast.makeText(activity.context, activity.getResources().getString(R.string.pls_sele_thaluka), Toast.LENGTH_SHORT).show();
            else if(activity.areaId.equalsIgnoreCase(""))
                Toast.makeText(activity.context, activity.getResources().getString(R.string.pls_selc_area), Toast.LENGTH_SHORT).show();
            else if(TextUtils.isEmpty(activity.addressText.getText().toString().trim()))
                Toast.makeText(activity.context, activity.getResources().getString(R.string.enter_address), Toast.LENGTH_SHORT).show();
        }
    }
}
