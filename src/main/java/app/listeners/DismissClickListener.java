/*
 * Button click handler that closes the AlertDialog it was built with. Only the dialog reference is
 * stored, and each click calls dismiss on it.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

import com.selvibex.maduraikavalan.main.SignIn;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(final SignIn signIn, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int sdkVersion = Build.VERSION.SDK_INT;
        dialog.dismiss();
    }
}
