package app.voice.api;

import android.app.Activity;

import java.util.Locale;

/**
 * Handed to the app's action with the intent: the screen and locale to act in, and the way to
 * say the action finishes later (markFinished, then report the status).
 */
public interface Callback {

    Activity getActivity();

    Locale getLocale();

    void markFinished();
}
