package app.listeners;

import com.selvibex.maduraikavalan.main.ProfileActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles failed profile save requests.
 */
public class ProfileErrorListener implements c.a.b.s.a_2 {

    public ProfileErrorListener(ProfileActivity profileActivity) {
        // do nothing
    }

    @Override
    public void a(c.a.b.w error) {
        c.a.b.m networkResponse = error.a;
        // The body is read only for c.a.b.u errors.
        if (error instanceof c.a.b.u) {
            // networkResponse may be null, so the body is read only when it is present.
            if (networkResponse != null) {
                try {
                    new JSONObject(new String(networkResponse.a, b.t.O.a(networkResponse.b, "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
