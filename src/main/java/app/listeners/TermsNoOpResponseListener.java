package app.listeners;

import com.selvibex.maduraikavalan.main.TermsAndConditions;

/**
 * Ignores the callback. The terms window argument is not kept.
 */
public class TermsNoOpResponseListener implements c.a.b.s.a_2 {
    @Override
    public void a(c.a.b.w volleyError) {
    }

    public TermsNoOpResponseListener(TermsAndConditions termsWindow) {
    }
}
