/*
 * Shows one officer's details. onCreateView inflates the layout and stores its views in fields.
 * Once the activity exists, onActivityCreated queues a GET request to the Tamil or English
 * endpoint, and its response handler fills those views. The click listeners for the phone, mobile
 * and link views are attached after the request is queued, and each is built with this fragment.
 */
package feature.police;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvibex.maduraikavalan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.AppPrefs;
import app.core.VolleyHelper;

public class OfficerDetailsFragment extends Fragment {
    public TextView headerView, positionView,
    emailView, phoneView, mobileView, webToAllView;
    public CircleImageView imageView;
    /**
     * Placeholder only: both branches in onActivityCreated overwrite it before the request is
     * built.
     */
    public String url = "SPDETAILS_ENGLISH";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are kept in fields because the response handler and the click listeners read
        // them from this fragment.
        View rootView = inflater.inflate(R.layout.policeofficers_tab1, container, false);
        headerView = (TextView) rootView.findViewById(R.id.sp_header);
        imageView = (CircleImageView) rootView.findViewById(R.id.sp_image);
        positionView = (TextView) rootView.findViewById(R.id.officer_position);
        emailView = (TextView) rootView.findViewById(R.id.officer_mail);
        phoneView = (TextView) rootView.findViewById(R.id.CallConatctNo);
        mobileView = (TextView) rootView.findViewById(R.id.call_mobile_no);
        webToAllView = (TextView) rootView.findViewById(R.id.webtoall);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // the superclass call
        super.onActivityCreated(savedInstanceState);
        String language = AppPrefs.getLanguage(requireContext());
        String url1 = "https://api.backend.example/policeportal/spdetails/tamil/3";
        // Only "ta" picks the Tamil endpoint; every other value, including "en", falls through to
        // English.
        if (language.equals("ta")) {
            url = url1;
        } else {
            url1 = "https://api.backend.example/policeportal/spdetails/english/3";
            url = url1;
        }
        // The handler writes into the view fields, which onCreateView has already set before this
        // method runs.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new OfficerDetailsResponseHandler(this),
                new OfficerDetailsErrorListener(this));
        VolleyHelper.getInstance(requireActivity()).getRequestQueue().add(stringRequest);
        phoneView.setOnClickListener(new OfficerPhoneCallListener(this));
        mobileView.setOnClickListener(new OfficerMobileCallListener(OfficerDetailsFragment.this));
        webToAllView.setOnClickListener(new OfficerWebLinkListener(OfficerDetailsFragment.this));
    }
}
