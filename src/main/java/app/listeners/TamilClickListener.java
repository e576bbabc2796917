/*
 * Click handler that switches the app to Tamil: Stage's voice locale is set to TAMIL_IN, "ta" is
 * saved in AppPrefs and MainActivity.changeLanguage applies the stored value.
 */
package app.listeners;

import android.view.View;

import app.core.AppPrefs;
import com.selvibex.maduraikavalan.main.MainActivity;
import app.voice.api.Stage;
import app.voice.api.LocaleConstants;

public class TamilClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public TamilClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            Stage.getLocaleController().setLocale(LocaleConstants.TAMIL_IN);
        } catch (Stage.NotEnabledException | Stage.LocaleNotSupportedException e) {
            e.printStackTrace();
        }
        AppPrefs.saveLanguage(activity.context, "ta");
        MainActivity.changeLanguage(activity, AppPrefs.getLanguage(activity.context));
    }
}
