package app.listeners;

import com.selvibex.maduraikavalan.main.MainActivity;

/**
 * Ignores the callback. The activity argument is not kept.
 */
public class MainNoOpErrorListener implements c.a.b.s.a_2 {
    @Override
    public void a(c.a.b.w volleyError) {
    }

    public MainNoOpErrorListener(MainActivity mainWindow) {
    }
}
