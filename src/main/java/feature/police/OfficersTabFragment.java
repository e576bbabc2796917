/*
 * Lists officers in a vertical RecyclerView. onCreateView creates the empty list, chooses the
 * Tamil or English endpoint and queues the GET request. onViewCreated then wraps that same list in
 * the adapter. The response handler appends rows to the list and notifies the adapter.
 */
package feature.police;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvibex.maduraikavalan.R;

import app.adapter.PoliceOfficerAdapter;
import app.core.AppPrefs;
import app.core.VolleyHelper;
import app.model.UserProfile;

import java.util.ArrayList;

@SuppressWarnings("FieldCanBeLocal")
public class OfficersTabFragment extends Fragment {
    public RecyclerView recyclerView;
    public PoliceOfficerAdapter adapter;
    public ArrayList<UserProfile> officers;
    public UserProfile officer;
    /**
     * English endpoint, kept when the stored language is neither "ta" nor "en".
     */
    public String url = "https://api.backend.example/policeportal/officers/english/3";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.policeofficers_tab2, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.policeOfficers_recyclerView);
        // The list is created before the request is queued and before onViewCreated builds the
        // adapter over it, since the handler and the adapter share this one instance.
        officers = new ArrayList<>();
        String language = AppPrefs.getLanguage(requireContext());
        String url1 = "https://api.backend.example/policeportal/officers/tamil/3";
        // The comparison is exact and case-sensitive, so a code such as "TA" keeps the default
        // English address.
        if (language.equals("ta")) {
            url = url1;
        } else if (language.equals("en")) {
            url1 = "https://api.backend.example/policeportal/officers/english/3";
            url = url1;
        }
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new OfficersResponseHandler(this), new OfficersErrorListener(this));
        VolleyHelper.getInstance(requireActivity()).getRequestQueue().add(stringRequest);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The response handler calls notifyDataSetChanged on this field, and the adapter reads the
        // same list the handler appends to.
        adapter = new PoliceOfficerAdapter(officers, requireActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL ));
        recyclerView.setAdapter(adapter);
    }

}
