/*
 * Volley error callback for the address update: it hides the activity's progress indicator and
 * prints the stack trace, leaving the activity open with nothing saved.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

public class AddressErrorListener implements Response.ErrorListener {


    public final SelectAddressActivity activity;

    public AddressErrorListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        activity.hideProgress();
        error.printStackTrace();
    }
}
