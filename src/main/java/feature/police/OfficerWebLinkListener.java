/*
 * Click handler that opens a fixed web address with ACTION_VIEW, so the device's browser or
 * another handler for that link takes over.
 */
package feature.police;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the developer's credit link (the "webtoall" line under the list) in a browser.
 */
public class OfficerWebLinkListener implements View.OnClickListener {
    public final OfficerDetailsFragment fragment;

    public OfficerWebLinkListener(OfficerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.developer.example"));
        // Started through the fragment, so the fragment must be attached to an activity when the
        // click arrives.
        fragment.startActivity(intent);
    }
}
