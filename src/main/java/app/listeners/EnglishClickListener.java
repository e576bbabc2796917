package app.listeners;

import android.view.View;

import app.core.AppPrefs;
import com.selvibex.maduraikavalan.main.MainActivity;
import app.voice.api.d_2;
import app.voice.api.LocaleConstants;

/**
 * Switches the app language to English.
 */
public class EnglishClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public EnglishClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        // A failure here is only printed, and the language change below still runs.
        try {
            d_2.b().setLocale(LocaleConstants.ENGLISH_IN);
        } catch (d_2.d_3 | d_2.h e) {
            e.printStackTrace();
        }
        AppPrefs.saveLanguage(activity.context, "en");
        // Applies the value as read back from prefs after saving.
        MainActivity.changeLanguage(activity, AppPrefs.getLanguage(activity.context));
    }
}
