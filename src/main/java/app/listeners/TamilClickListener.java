package app.listeners;

import android.view.View;

import app.core.AppPrefs;
import com.selvibex.maduraikavalan.main.MainActivity;
import app.voice.api.d_2;
import app.voice.api.LocaleConstants;

/**
 * Switches the app language to Tamil.
 */
public class TamilClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public TamilClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // A failure here is only printed, and the language change below still runs.
        try {
            d_2.b().setLocale(LocaleConstants.TAMIL_IN);
        } catch (d_2.d_3 | d_2.h e) {
            e.printStackTrace();
        }
        AppPrefs.saveLanguage(activity.context, "ta");
        // Reads the language back from prefs, so the stored value is what gets applied.
        MainActivity.changeLanguage(activity, AppPrefs.getLanguage(activity.context));
    }
}
