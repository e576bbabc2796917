package app.listeners;

import com.selvibex.maduraikavalan.main.FileComplaint;

/**
 * Closes the loading dialog when the complaint request fails.
 */
public class ComplaintErrorListener implements c.a.b.s.a_2 {

    public final FileComplaint complaint;

    public ComplaintErrorListener(FileComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void a(c.a.b.w error) {
        complaint.loadingDialog.dismiss();
    }
}
