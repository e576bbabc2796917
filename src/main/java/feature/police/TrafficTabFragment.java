/*
 * Shows the traffic entries in a vertical RecyclerView. onCreateView looks up the views, creates
 * the empty list, picks the Tamil or English endpoint and queues the GET request. onViewCreated
 * then wraps that list in the adapter and attaches the listener for the link view. The response
 * handler appends records to the shared list and notifies the adapter.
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

import com.android.volley.toolbox.JsonObjectRequest;
import com.selvibex.maduraikavalan.R;

import app.adapter.PoliceStationAdapter;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.model.ThalukaRecord;

import java.util.ArrayList;
import com.android.volley.Request;

public class TrafficTabFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView webToAllView;
    public ThalukaRecord unit;
    public ArrayList<ThalukaRecord> units;
    public PoliceStationAdapter adapter;
    /**
     * English endpoint, kept when the stored language is neither "ta" nor "en".
     */
    public String url ="https://api.backend.example/policeportal/traffic/english/3";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.traffic_inspectors_tab, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.traffic_inspectors_recycler);
        webToAllView = (TextView) rootView.findViewById(R.id.webtoall);
        // The list is created before the request is queued, so the handler and the adapter built
        // later work on this same instance.
        units = new ArrayList<>();
        String language = AppPrefs.getLanguage(requireContext());
        String url1 = "https://api.backend.example/policeportal/traffic/tamil/3";
        // Exact, case-sensitive match: "ta" selects Tamil, "en" selects English, and anything else
        // leaves the field's default.
        if (language.equals("ta")) {
            url = url1;
        } else if (language.equals("en")) {
            url1 = "https://api.backend.example/policeportal/traffic/english/3";
            url = url1;
        }
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new TrafficResponseHandler(this), new TrafficErrorListener(this));
        VolleyHelper.getInstance(requireActivity()).getRequestQueue().add(stringRequest);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This adapter takes the same record type as the units tab; the response handler notifies
        // it through this field.
        adapter = new PoliceStationAdapter(units, requireActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL ));
        recyclerView.setAdapter(adapter);
        // The link view's listener is built with this fragment.
        webToAllView.setOnClickListener(new TrafficWebLinkListener(TrafficTabFragment.this));
    }
}
