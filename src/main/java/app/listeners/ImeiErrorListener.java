package app.listeners;

import com.selvibex.maduraikavalan.main.IMEIActivity;

/**
 * Takes no action when the IMEI lookup fails.
 */
public class ImeiErrorListener implements c.a.b.s.a_2 {

    public ImeiErrorListener(IMEIActivity iMEIActivity) {
        // do nothing
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
