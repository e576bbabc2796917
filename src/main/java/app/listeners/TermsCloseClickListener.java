/*
 * Click listener that closes the terms and conditions screen by calling finish on the
 * TermsAndConditions activity it holds.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.TermsAndConditions;

public class TermsCloseClickListener implements View.OnClickListener {
    public final TermsAndConditions terms;

    public TermsCloseClickListener(TermsAndConditions termsWindow) {
        this.terms = termsWindow;
    }

    @Override
    public void onClick(View view) {
        this.terms.finish();
    }
}
