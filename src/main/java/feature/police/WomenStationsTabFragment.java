/*
 * Lists women's police stations. onCreateView looks up the views, picks the Tamil or English
 * endpoint, creates the empty list and queues the GET request. onViewCreated then builds the
 * adapter over that list, sets up the vertical RecyclerView and attaches the listener for the link
 * view. The response handler fills the list and notifies the adapter.
 */
package feature.police;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvibex.maduraikavalan.R;

import app.adapter.PoliceStationAdapter2;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.model.RequestRecord;

import java.util.ArrayList;

public class WomenStationsTabFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView webToAllView;
    public RequestRecord station;
    public ArrayList<RequestRecord> stations;
    public PoliceStationAdapter2 adapter;
    /**
     * Placeholder that is replaced only when the stored language is exactly "ta" or "en".
     */
    public String url = "Url";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.women_police_station_tab, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.women_police_station_recycler);
        webToAllView = (TextView) rootView.findViewById(R.id.webtoall);
        // The comparisons below are case-sensitive, so only the exact codes change the address.
        String language = AppPrefs.getLanguage(requireContext());
        String url1 = "https://api.backend.example/policeportal/awps/tamil/3";
        if (language.equals("ta")) {
            url = url1;
        } else if (language.equals("en")) {
            url1 = "https://api.backend.example/policeportal/awps/english/3";
            url = url1;
        }

        // Created before the request is queued, so the handler has a list to append to, and the
        // adapter in onViewCreated reuses the same list.
        stations = new ArrayList<>();
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new WomenStationsResponseHandler(this), new WomenStationsErrorListener(this));
        VolleyHelper.getInstance(requireActivity()).getRequestQueue().add(stringRequest);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter and the handler share the stations list, so rows appended by the handler
        // show after its notify call.
        adapter = new PoliceStationAdapter2(stations, requireActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL ));
        recyclerView.setAdapter(adapter);
        // The link view's listener is built with this fragment.
        webToAllView.setOnClickListener(new WomenStationsWebLinkListener(WomenStationsTabFragment.this));
    }


}
