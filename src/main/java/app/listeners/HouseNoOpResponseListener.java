package app.listeners;

import com.selvibex.maduraikavalan.main.LockedHouse;

/**
 * Ignores the callback. The house argument is not kept.
 */
public class HouseNoOpResponseListener implements c.a.b.s.a_2 {
    @Override
    public void a(c.a.b.w volleyError) {
    }

    public HouseNoOpResponseListener(LockedHouse house) {
    }
}
