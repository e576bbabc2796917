/*
 * Handles a failed sign-in request from SignIn. It shows the Volley error's message as a toast in
 * every case. When the error is a ServerError with a response, it first decodes the body as JSON.
 */
package app.listeners;

import android.widget.Toast;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import com.selvibex.maduraikavalan.main.SignIn;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInErrorListener implements Response.ErrorListener {

    public final SignIn signIn;

    public SignInErrorListener(final SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // The decode step runs only for a ServerError that has a response. Other errors go
        // straight to the toast.
        if (error instanceof ServerError) {
            if (networkResponse != null) {
                try {
                    String str = new String(networkResponse.data,
                            HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                    new JSONObject(str);

                } catch (UnsupportedEncodingException e) {
                    // Decode and parse failures only print a stack trace, and the method carries
                    // on to the toast.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every error type and whatever the parse result was, so the text shown is
        // Volley's message, not the server body.
        Toast.makeText(signIn, error.getMessage(), Toast.LENGTH_LONG).show();

    }
}
