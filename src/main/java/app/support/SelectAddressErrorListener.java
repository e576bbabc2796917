/*
 * Volley error callback for SelectAddressActivity requests that prints the error's stack trace and
 * shows nothing to the user.
 */
package app.support;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class SelectAddressErrorListener  implements ErrorListener {

    public SelectAddressErrorListener(SelectAddressActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
