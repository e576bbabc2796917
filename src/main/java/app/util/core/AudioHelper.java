/*
 * Returns the system audio service, looked up from the application context held by
 * ActivityTracker.instance.
 */
package app.util.core;

import android.content.Context;
import android.media.AudioManager;

import e.a.a.runtime.ActivityTracker;

public class AudioHelper {
    public static final String TAG = "c";

    public static AudioManager getAudioManager() {
        Context c = ActivityTracker.instance.application;
        return (AudioManager) (c.getSystemService(Context.AUDIO_SERVICE));
    }
}
