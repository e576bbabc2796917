/*
 * Re-exports ten view ids from app.resources.R under the names the overlay code uses; each
 * constant equals the R.id field of the same name, so it always matches the resource table.
 */
package app.voice.res;

import app.resources.R;

/**
 * The ids of the overlay's views (layout slang_lib_translucent_surface), under the names
 * SpeechOverlay uses.
 */
public final class ViewIds {
    public static final int ts_inner_container = R.id.ts_inner_container;
    public static final int ts_wave = R.id.ts_wave;
    public static final int ts_progressbar = R.id.ts_progressbar;
    public static final int mute = R.id.mute;
    public static final int localetext = R.id.localetext;
    public static final int ts_text = R.id.ts_text;
    public static final int ts_settings_container = R.id.ts_settings_container;
    public static final int ts_mute_container = R.id.ts_mute_container;
    public static final int help = R.id.help;
    public static final int branding = R.id.branding;

    private ViewIds() {
    }
}
