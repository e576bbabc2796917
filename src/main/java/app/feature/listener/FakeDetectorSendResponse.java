/*
 * Handles the server reply to a sent message. When "success" equals "true" in any letter case, it
 * shows a confirmation toast and refreshes the screen; any other reply does nothing.
 */
package app.feature.listener;

import android.widget.Toast;

import com.selvibex.maduraikavalan.feature.FakeDetector;

import org.json.JSONObject;

public class FakeDetectorSendResponse implements com.android.volley.Response.Listener<JSONObject> {
    public final FakeDetector detector;

    public FakeDetectorSendResponse(FakeDetector fakeDetector) {
        this.detector = fakeDetector;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        try {
            // A missing "success" key throws, and the catch only prints the trace, so there is no
            // toast and no refresh.
            if (jSONObject.getString("success").equalsIgnoreCase("true")) {
                Toast.makeText(detector.context, "Your Queries added Successfully", Toast.LENGTH_SHORT).show();
                // Reloads page 1 so the message just sent shows in the chat.
                detector.onRefresh();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
