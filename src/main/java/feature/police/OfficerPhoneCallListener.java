/*
 * Click handler that puts the number shown in phoneView, read at tap time, into the dialer through
 * ACTION_DIAL. The user still has to place the call.
 */
package feature.police;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the officer's number shown in phoneView.
 */
public class OfficerPhoneCallListener implements View.OnClickListener {
    public final OfficerDetailsFragment fragment;

    public OfficerPhoneCallListener(OfficerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Read on every click, so a number set on phoneView after the listener is attached is
        // still used.
        intent.setData(Uri.parse("tel:" + fragment.phoneView.getText().toString()));
        fragment.startActivity(intent);
    }
}
