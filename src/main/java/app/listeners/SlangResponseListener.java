/*
 * Answers a voice query about a station with the server's JSON reply. It reads the static
 * SlangInterface.stationType to choose one of two result shapes. For a police-station type it
 * starts PoliceStationDetailsActivity2, and for an inspector type it starts
 * PoliceStationDeatilsActivity, filled from the first item of "data". It then sets the spoken
 * reply on voiceIntent and reports SUCCESS through callback, finishing callback's activity unless
 * that activity is MainActivity. Every path, including JSON failures, ends by reporting SUCCESS.
 */
package app.listeners;

import android.content.Intent;
import app.flow.action.ResolveContext;
import app.outcome.Outcome;
import app.voice.api.Callback;
import app.voice.api.Intent2;
import com.android.volley.Response;

import com.selvibex.maduraikavalan.main.MainActivity;
import com.selvibex.maduraikavalan.main.PoliceStationDeatilsActivity;
import com.selvibex.maduraikavalan.main.PoliceStationDetailsActivity2;
import com.selvibex.maduraikavalan.main.SlangInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the result shape by SlangInterface.stationType, opens a details screen for the first
 * match, and passes a reply string to voiceIntent.getCompletionStatement().overrideAffirmative.
 */
public class SlangResponseListener implements Response.Listener<JSONObject> {
    /**
     * Supplies the context used to build and start the details activity.
     */
    public final SlangInterface slangInterface;
    /**
     * Must also be a ResolveContext at runtime, because every path casts it to report the result.
     */
    public final Callback callback;
    /**
     * Carries the completion statement whose affirmative text is replaced with the reply.
     */
    public final Intent2 voiceIntent;

    @Override
    public void onResponse(JSONObject slangresponse) {
        try {
            // stationType is matched ignoring case against four labels. Any other value, for
            // example "Hospitals", goes to the final else and produces "Sorry, we do not have the
            // Hospitals details for " followed by stationName.
            if (SlangInterface.stationType.equalsIgnoreCase("Police Stations") || SlangInterface.stationType.equalsIgnoreCase("All Women Police Stations")) {
                // A missing or non-array "data" key throws JSONException and goes to the catch,
                // which gives the sorry reply.
                JSONArray data = slangresponse.getJSONArray("data");

                // An empty array gives the sorry reply. When there are several items, only index 0
                // is used.
                if (data.length() > 0) {
                    JSONObject stationData = data.getJSONObject(0);
                    Intent intent = new Intent(SlangInterface.getContext(slangInterface), PoliceStationDetailsActivity2.class);
                    // A missing key in the first item throws before startActivity, so no screen
                    // opens and the catch replies instead.
                    intent.putExtra("name", stationData.getString("policestation"));
                    intent.putExtra("range", stationData.getString("range"));
                    intent.putExtra("st_no", stationData.getString("stationno"));
                    intent.putExtra("ph_no", stationData.getString("stationcellno"));
                    intent.putExtra("of_name", stationData.getString("shoname"));
                    intent.putExtra("st_of_no", stationData.getString("officeno"));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a context that is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SlangInterface.getContext(slangInterface).startActivity(intent);
                    // The confirmation text is sent only when getLocale() reports language "en", but
                    // SUCCESS is set for every language.
                    if (callback.getLocale().getLanguage().equalsIgnoreCase("en")) {
                        voiceIntent.getCompletionStatement().overrideAffirmative("Here is the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
                    }
                    ((ResolveContext) callback).addResult(Outcome.Status.SUCCESS);
                    // The host from getActivity() is finished after the details screen starts, unless it is
                    // MainActivity.
                    if (callback.getActivity() instanceof MainActivity)
                        return;
                    callback.getActivity().finish();
                } else {
                    // The sorry text is set for every locale, unlike the found branch, which sets
                    // text only for English.
                    voiceIntent.getCompletionStatement().overrideAffirmative("Sorry, we do not have the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
                    ((ResolveContext) callback).addResult(Outcome.Status.SUCCESS);
                }
            } else if (SlangInterface.stationType.equalsIgnoreCase("Unit Inspectors") || SlangInterface.stationType.equalsIgnoreCase("Traffic Inspector")) {
                JSONArray data = slangresponse.getJSONArray("data");

                if (data.length() > 0) {
                    JSONObject stationData = data.getJSONObject(0);
                    // The inspector branch opens a different screen and fills it from different
                    // keys: "unitname", "officenumber" and "officecug".
                    Intent intent = new Intent(SlangInterface.getContext(slangInterface), PoliceStationDeatilsActivity.class);
                    intent.putExtra("name", stationData.getString("unitname"));
                    intent.putExtra("range", stationData.getString("range"));
                    intent.putExtra("of_no", stationData.getString("officenumber"));
                    intent.putExtra("of_name", stationData.getString("shoname"));
                    intent.putExtra("of_cug", stationData.getString("officecug"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SlangInterface.getContext(slangInterface).startActivity(intent);
                    if (callback.getLocale().getLanguage().equalsIgnoreCase("en")) {
                        // Unit Inspectors gets a prompt to choose a division type. Traffic
                        // Inspector gets a details reply naming stationName.
                        if (SlangInterface.stationType.equalsIgnoreCase("Unit Inspectors")) {
                            voiceIntent.getCompletionStatement().overrideAffirmative("Select the division type for the details");
                        } else {
                            voiceIntent.getCompletionStatement().overrideAffirmative("Here is the traffic inspectors details for " + SlangInterface.stationName);
                        }
                    }
                    ((ResolveContext) callback).addResult(Outcome.Status.SUCCESS);
                    if (callback.getActivity() instanceof MainActivity)
                        return;
                    // This branch follows the same rule as the station branch: the host activity
                    // is finished unless it is MainActivity.
                    callback.getActivity().finish();
                } else {
                    voiceIntent.getCompletionStatement().overrideAffirmative("Sorry, we do not have the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
                    ((ResolveContext) callback).addResult(Outcome.Status.SUCCESS);
                }
            } else {
                voiceIntent.getCompletionStatement().overrideAffirmative("Sorry, we do not have the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
                ((ResolveContext) callback).addResult(Outcome.Status.SUCCESS);
            }
        } catch (JSONException e) {
            // The stack trace is printed, and the user still hears the sorry reply with SUCCESS
            // status.
            e.printStackTrace();
            voiceIntent.getCompletionStatement().overrideAffirmative("Sorry, we do not have the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
            ((ResolveContext) callback).addResult(Outcome.Status.SUCCESS);
        }
    }

    /**
     * Stores the three collaborators. onResponse reads all of them when a reply arrives.
     */
    public SlangResponseListener(final SlangInterface slangInterface, final Callback callback, final Intent2 voiceIntent) {
        this.slangInterface = slangInterface;
        this.callback = callback;
        this.voiceIntent = voiceIntent;
    }
}
