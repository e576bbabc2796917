/*
 * Handles a sign-in reply for SignIn. On "success" true it stores the returned token and register
 * id, shows the message and hands off to saveDetailsAndContinue. Otherwise it only shows the
 * message.
 */
package app.listeners;

import android.widget.Toast;
import com.android.volley.Response;

import com.selvibex.maduraikavalan.main.SignIn;

import org.json.JSONObject;

public class SignInResponseListener implements Response.Listener<JSONObject> {
    public final SignIn signIn;

    public SignInResponseListener(final SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String success = response.getString("success");
            if (success.equalsIgnoreCase("true")) {
                // Both fields are set before saveDetailsAndContinue runs, so it sees the new
                // values.
                signIn.token = response.getString("token");
                signIn.registerId = response.getString("registerid");

                Toast.makeText(signIn, response.getString("message"), Toast.LENGTH_LONG).show();

                signIn.saveDetailsAndContinue();


            } else {
                Toast.makeText(signIn, response.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
