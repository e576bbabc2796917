/*
 * Two static helpers with no shared state: one writes a labelled reply to the debug log, and the
 * other compares a view's text with a string resource.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Text helpers the feature screens share: logging a server reply, and telling whether a label or
 * field still shows a given string resource.
 */
public class TextHelper {

    /** Logs a reply under the tag, with a label saying which reply it is. */
    public static void log(String tag, JSONObject json, String label) {
        Log.d(tag, label + " " + json);
    }

    /**
     * True when the text shows the string resource, in the context's language. A field whose text
     * is empty shows its hint, and the forms use the same resource as hint and placeholder text, so
     * empty text also counts as showing it. Menu titles and labels are never empty.
     */
    public static boolean matchesResource(Context context, int resId, String text) {
        // The empty check runs first, so empty text returns true without a resource lookup; any
        // other text is compared exactly, case included, with the resource in the context's
        // current language.
        return text.isEmpty() || context.getResources().getString(resId).equals(text);
    }
}
