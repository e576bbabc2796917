/*
 * Submit handler for RequestActivity. If the trimmed details text is non-empty, it shows the
 * progress dialog and calls submitRequest with that text and the thaluka and area ids stored in
 * AppPrefs; otherwise it shows the request_edit_text toast.
 */
package app.support;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

import app.core.AppPrefs;

public class RequestSubmitClickListener  implements View.OnClickListener {
    public final RequestActivity activity;

    public RequestSubmitClickListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(activity.detailsField.getText().toString().trim())) {
            // The isShowing guard avoids showing the dialog a second time when the button is
            // tapped again.
            if (!activity.progressDialog.isShowing())
                activity.progressDialog.show();

            // Send Request to Server..
            activity.submitRequest(activity.detailsField.getText().toString().trim(), AppPrefs.getThalukaId(activity.context), AppPrefs.getAreaId(activity.context));

        } else if(TextUtils.isEmpty(activity.detailsField.getText().toString().trim()))
            Toast.makeText(activity.context, activity.getResources().getString(R.string.request_edit_text),Toast.LENGTH_SHORT).show();
    }
}
