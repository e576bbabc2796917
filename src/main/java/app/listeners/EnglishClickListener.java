/*
 * Click handler that switches the app to English: it sets Stage's voice locale, saves "en" in
 * AppPrefs and applies the stored language through MainActivity.changeLanguage.
 */
package app.listeners;

import android.view.View;

import app.core.AppPrefs;
import com.selvibex.maduraikavalan.main.MainActivity;
import app.voice.api.Stage;
import app.voice.api.LocaleConstants;

public class EnglishClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public EnglishClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        try {
            Stage.getLocaleController().setLocale(LocaleConstants.ENGLISH_IN);
        } catch (Stage.NotEnabledException | Stage.LocaleNotSupportedException e) {
            e.printStackTrace();
        }
        AppPrefs.saveLanguage(activity.context, "en");
        // The language is read back from AppPrefs, so changeLanguage gets the stored value.
        MainActivity.changeLanguage(activity, AppPrefs.getLanguage(activity.context));
    }
}
