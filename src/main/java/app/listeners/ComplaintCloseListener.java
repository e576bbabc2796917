/*
 * Click handler that closes the complaint screen by finishing the FileComplaint activity it was
 * given at construction.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.FileComplaint;

public class ComplaintCloseListener implements View.OnClickListener {

    public final FileComplaint complaint;

    public ComplaintCloseListener(FileComplaint complaint) {
        this.complaint = complaint;
    }

    public void onClick(View view) {
        complaint.finish();
    }
}
