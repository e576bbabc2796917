/*
 * Parses the chat message list returned for the FakeDetector screen and merges it into the
 * screen's messages and paging state. Each entry under "data" becomes a FakeMessage. A page 1
 * reply replaces the list, and a later page appends to it. The page number advances only when a
 * batch is actually added. scrollToEnd runs after every reply whose "success" key can be read, and
 * it is given "success" only when the server reported true.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FakeDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.client.base.feature.FakeMessage;
import app.core.FormUtils;
import app.common.TextHelper;

public class FakeDetectorResponse implements com.android.volley.Response.Listener<JSONObject> {

    public final FakeDetector detector;

    public FakeDetectorResponse(FakeDetector fakeDetector) {
        this.detector = fakeDetector;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        TextHelper.log("-->", jSONObject, "responce-FAke");
        try {
            // Status passed to scrollToEnd; it stays empty unless the success branch sets it.
            String str = "";

            // A missing "success" key throws a JSONException, which the catch below only prints,
            // so neither branch runs and scrollToEnd is skipped.
            if (jSONObject.getString("success").equalsIgnoreCase("true")) {
                str = "success";
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<FakeMessage> arrayList = new ArrayList<>();
                if (jSONArray != null) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        FakeMessage data = new FakeMessage();
                        data.text = FormUtils.optString(jSONObject2, "details");
                        data.id = FormUtils.optString(jSONObject2, "id");
                        data.senderId = FormUtils.optString(jSONObject2, "registerid");
                        data.title = FormUtils.optString(jSONObject2, "title");
                        data.type = FormUtils.optString(jSONObject2, "type");
                        data.imageUrl = FormUtils.optString(jSONObject2, "img");
                        // Except on page 1, items already present in messages are left out of the new batch.
                        if (detector.page == 1 || !detector.messages.contains(data)) {
                            arrayList.add(data);
                        }
                    }
                }
                // Clearing happens after the loop, so on page 1 the old list is dropped only once
                // the new batch has been parsed without an exception.
                if (detector.page == 1) {
                    detector.messages.clear();
                }
                // Only when hasCommonItem reports false are the items added, page advanced (for
                // example from 2 to 3) and loading cleared. Otherwise the list, page and loading
                // flag stay as they were.
                if (!detector.hasCommonItem(detector.messages, arrayList)) {
                    detector.messages.addAll(arrayList);
                    detector.page++;
                    detector.refreshList();
                    detector.loading = false;
                }
                // Runs whether or not the batch was added, and it receives the page after any
                // increment.
                detector.scrollToEnd(str, detector.page);
                return;
            }
            // Reached when "success" is present but not "true", so an empty status is passed.
            detector.scrollToEnd("", detector.page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
