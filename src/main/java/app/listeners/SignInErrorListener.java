package app.listeners;

import android.widget.Toast;

import com.selvibex.maduraikavalan.main.SignIn;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInErrorListener implements c.a.b.s.a_2 {

    public final SignIn signIn;

    public SignInErrorListener(final SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void a(c.a.b.w error) {
        c.a.b.m networkResponse = error.a;
        if (error instanceof c.a.b.u) {
            if (networkResponse != null) {
                try {
                    String str = new String(networkResponse.a,
                            b.t.O.a(networkResponse.b, "utf-8"));
                    // The parsed object is not used. Parse failures are only printed.
                    new JSONObject(str);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after the parsing above, whether or not it succeeded.
        Toast.makeText(signIn, error.getMessage(), Toast.LENGTH_LONG).show();

    }
}
