/*
 * Re-exports three view ids from app.resources.R under their own names, each equal to the R.id
 * field it copies.
 */
package app.voice.resources;

import app.resources.R;

/**
 * The ids of the first-use hint's views (layout slang_lib_nux_layout).
 */
public final class Ids {
    public static final int slang_lib_nux_layout = R.id.slang_lib_nux_layout;
    public static final int slang_lib_desc = R.id.slang_lib_desc;
    public static final int slang_lib_intro = R.id.slang_lib_intro;

    private Ids() {
    }
}
