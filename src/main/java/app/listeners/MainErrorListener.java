package app.listeners;

import com.selvibex.maduraikavalan.main.MainActivity;

/**
 * Takes no action when the main screen's request fails.
 */
public class MainErrorListener implements c.a.b.s.a_2 {

    public MainErrorListener(MainActivity mainActivity) {
        // do nothing
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
