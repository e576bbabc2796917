package app.listeners;

import com.selvibex.maduraikavalan.main.FileComplaint;

/**
 * Takes no action when the complaint request fails.
 */
public class ComplaintEmptyErrorListener implements c.a.b.s.a_2 {

    public ComplaintEmptyErrorListener(FileComplaint complaint) {
        // do nothing
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
