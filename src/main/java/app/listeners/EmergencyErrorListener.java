package app.listeners;

import com.selvibex.maduraikavalan.main.EmergencyContactActivity;

/**
 * Takes no action when the emergency contacts request fails.
 */
public class EmergencyErrorListener implements c.a.b.s.a_2 {

    public EmergencyErrorListener(EmergencyContactActivity emergencyContactActivity) {
        // do nothing
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
