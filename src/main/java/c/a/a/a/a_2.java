package c.a.a.a;

import android.content.Context;

import org.json.JSONObject;

import app.common.TextHelper;

/**
 * The shrinker's merged name for {@link TextHelper}; the overloads are its two helpers.
 */
public class a_2 {

    /** {@link TextHelper#log}. */
    public static void a(String tag, JSONObject json, String label) {
        TextHelper.log(tag, json, label);
    }

    /** {@link TextHelper#matchesResource}. */
    public static boolean a(Context context, int resId, String text) {
        return TextHelper.matchesResource(context, resId, text);
    }
}
