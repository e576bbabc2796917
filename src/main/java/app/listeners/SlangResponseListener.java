package app.listeners;

import android.content.Intent;

import com.selvibex.maduraikavalan.main.MainActivity;
import com.selvibex.maduraikavalan.main.PoliceStationDeatilsActivity;
import com.selvibex.maduraikavalan.main.PoliceStationDetailsActivity2;
import com.selvibex.maduraikavalan.main.SlangInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the result shape by SlangInterface.stationType, opens a details screen for the first
 * match, and passes a reply string to presenter.a().a.
 */
public class SlangResponseListener implements c.a.b.s.b_2 {
    public final SlangInterface slangActivity;
    public final e.a.b.k view;
    public final e.a.b.i presenter;

    @Override
    public void a(Object o) {
        JSONObject slangresponse = (JSONObject) o;
        try {
            // stationType is compared ignoring case against fixed labels. Any other value falls to
            // the final else and gets the "Sorry" text.
            if (SlangInterface.stationType.equalsIgnoreCase("Police Stations") || SlangInterface.stationType.equalsIgnoreCase("All Women Police Stations")) {
                JSONArray data = slangresponse.getJSONArray("data");

                // Only the first entry of "data" is used. An empty array gets the "Sorry" text
                // instead of a screen.
                if (data.length() > 0) {
                    JSONObject stationData = data.getJSONObject(0);
                    // FLAG_ACTIVITY_NEW_TASK is set because the context from getContext may not be
                    // an activity.
                    Intent intent = new Intent(SlangInterface.getContext(slangActivity), PoliceStationDetailsActivity2.class);
                    // Any missing key throws before startActivity, so no screen opens and the
                    // catch sends the "Sorry" text.
                    intent.putExtra("name", stationData.getString("policestation"));
                    intent.putExtra("range", stationData.getString("range"));
                    intent.putExtra("st_no", stationData.getString("stationno"));
                    intent.putExtra("ph_no", stationData.getString("stationcellno"));
                    intent.putExtra("of_name", stationData.getString("shoname"));
                    intent.putExtra("st_of_no", stationData.getString("officeno"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SlangInterface.getContext(slangActivity).startActivity(intent);
                    // The confirmation text is sent only when b() reports language "en", but
                    // SUCCESS is set for every language.
                    if (((e.a.a.e.f.a.g) view).b().getLanguage().equalsIgnoreCase("en")) {
                        presenter.a().a("Here is the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
                    }
                    ((e.a.a.e.f.a.g) view).a(e.a.b.a.a_2.a_3.SUCCESS);
                    // The host from a() is finished after the details screen starts, unless it is
                    // MainActivity.
                    if (((e.a.a.e.f.a.g) view).a() instanceof MainActivity)
                        return;
                    ((e.a.a.e.f.a.g) view).a().finish();
                } else {
                    presenter.a().a("Sorry, we do not have the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
                    ((e.a.a.e.f.a.g) view).a(e.a.b.a.a_2.a_3.SUCCESS);
                }
            } else if (SlangInterface.stationType.equalsIgnoreCase("Unit Inspectors") || SlangInterface.stationType.equalsIgnoreCase("Traffic Inspector")) {
                JSONArray data = slangresponse.getJSONArray("data");

                if (data.length() > 0) {
                    JSONObject stationData = data.getJSONObject(0);
                    // Inspector results open the other details activity, which uses the "of_no"
                    // and "of_cug" keys.
                    Intent intent = new Intent(SlangInterface.getContext(slangActivity), PoliceStationDeatilsActivity.class);
                    intent.putExtra("name", stationData.getString("unitname"));
                    intent.putExtra("range", stationData.getString("range"));
                    intent.putExtra("of_no", stationData.getString("officenumber"));
                    intent.putExtra("of_name", stationData.getString("shoname"));
                    intent.putExtra("of_cug", stationData.getString("officecug"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SlangInterface.getContext(slangActivity).startActivity(intent);
                    if (((e.a.a.e.f.a.g) view).b().getLanguage().equalsIgnoreCase("en")) {
                        // "Unit Inspectors" gets a division-selection prompt rather than a details
                        // message.
                        if (SlangInterface.stationType.equalsIgnoreCase("Unit Inspectors")) {
                            presenter.a().a("Select the division type for the details");
                        } else {
                            presenter.a().a("Here is the traffic inspectors details for " + SlangInterface.stationName);
                        }
                    }
                    ((e.a.a.e.f.a.g) view).a(e.a.b.a.a_2.a_3.SUCCESS);
                    if (((e.a.a.e.f.a.g) view).a() instanceof MainActivity)
                        return;
                    ((e.a.a.e.f.a.g) view).a().finish();
                } else {
                    presenter.a().a("Sorry, we do not have the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
                    ((e.a.a.e.f.a.g) view).a(e.a.b.a.a_2.a_3.SUCCESS);
                }
            } else {
                presenter.a().a("Sorry, we do not have the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
                ((e.a.a.e.f.a.g) view).a(e.a.b.a.a_2.a_3.SUCCESS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.a().a("Sorry, we do not have the " + SlangInterface.stationType + " details for " + SlangInterface.stationName);
            ((e.a.a.e.f.a.g) view).a(e.a.b.a.a_2.a_3.SUCCESS);
        }
    }

    public SlangResponseListener(final SlangInterface slangActivity, final e.a.b.k view, final e.a.b.i presenter) {
        this.slangActivity = slangActivity;
        this.view = view;
        this.presenter = presenter;
    }
}
