/*
 * Applies a locale change on the overlay: shows a toast naming the locale, restarts the phrase
 * ticker on phrases recollected from the help entries, and, if the help panel was open, empties it
 * and moves the manager to state 3. The pending prompt and title are reapplied at the end.
 */
package app.slang.ui;

import android.widget.Toast;

import e.a.a.runtime.ActivityTracker;
import app.speech.overlay.SpeechOverlay;
import app.ui.help.HelpPanel;

import java.util.Locale;

public final class LocaleChangeTask implements Runnable {
    public final SlangManager manager;
    public final Locale locale;

    public LocaleChangeTask(SlangManager manager, Locale locale) {
        this.manager = manager;
        this.locale = locale;
    }

    @Override
    public final void run() {
        Toast.makeText(ActivityTracker.instance.getVisibleActivity(), "Setting locale to " + locale.getDisplayName() + "...", Toast.LENGTH_SHORT).show();
        SlangManager.getHelpView(manager).stopTicker();
        SlangManager.getHelpView(manager).phrases = SlangManager.getSupportedLocaleList(manager);
        SlangManager.getHelpView(manager).startTicker();
        // When the help button is hidden, its panel is showing (SpeechOverlay.hideHelp): the panel
        // is emptied and the manager moves to state 3, which refreshes the views.
        if (SlangManager.getHelpView(manager).helpHidden) {
            SpeechOverlay helpView = SlangManager.getHelpView(manager);
            helpView.helpHidden = true;
            HelpPanel panel = helpView.panel;
            panel.refresh(null);
            SlangManager.setState(manager, 3);
        }
        // Reapplied after setState's refreshView, so the prompt and title appear on the refreshed
        // overlay.
        if (SlangManager.getPendingLanguage(manager) != null) {
            SlangManager.getHelpView(manager).showPrompt(SlangManager.getPendingLanguage(manager));
        }
        if (SlangManager.getPendingMessage(manager) != null) {
            SlangManager.getHelpView(manager).setTitle(SlangManager.getPendingMessage(manager));
        }
    }
}
