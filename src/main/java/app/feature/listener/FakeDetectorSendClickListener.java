/*
 * Click handler for the FakeDetector send button. It sends the trimmed text of messageEdit and
 * clears the field, or it shows a short toast when the trimmed text is empty.
 */
package app.feature.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.feature.FakeDetector;

public class FakeDetectorSendClickListener implements View.OnClickListener {

    public final FakeDetector detector;

    public FakeDetectorSendClickListener(FakeDetector fakeDetector) {
        this.detector = fakeDetector;
    }

    @Override
    public void onClick(View view) {
        // Whitespace-only input counts as empty, so nothing is sent for it.
        if (!TextUtils.isEmpty(detector.messageEdit.getText().toString().trim())) {
            detector.sendMessage(detector.messageEdit.getText().toString().trim());
            detector.messageEdit.setText("");
        } else {
            Toast.makeText(detector.context, "Message field empty", Toast.LENGTH_SHORT).show();
        }
    }
}
