/*
 * Runs on each edit. It checks only the inserted range source[start,end), never dest, so text
 * already in the field is never altered.
 */
package app.feature.listener;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * {@link InputFilter} that permits alphanumerics, whitespace and a fixed symbol set
 * and strips anything else.
 */
public final class QueryTextFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Every character outside the class is removed, including characters made of surrogate
        // pairs, since the class lists none.
        CharSequence replaced = source.subSequence(start, end).toString().replaceAll(
                "[^a-zA-Z0-9@#\\$%\\&\\-\\+\\(\\)\\*;:!\\?\\~`£\\{\\}\\[\\]=\\.,_/\\\\\\s'\\\"<>\\^\\|÷×]",
                "");
        int newLength = replaced.toString().length();
        // Nothing allowed is left, so the edit is dropped. For example, pasting only disallowed
        // symbols inserts nothing.
        if (newLength == 0) {
            return "";
        }
        // Null tells the EditText to keep the insert unchanged, as when typing "a1".
        if (source.subSequence(start, end).toString().equals(replaced.toString())) {
            return null;
        }
        // Copies the stripped text into a new String. For example, "a¤b" becomes "ab", since ¤ is
        // not in the allowed set.
        char[] chars = new char[newLength];
        TextUtils.getChars(replaced, 0, newLength, chars, 0);
        String finalText = new String(chars);
        if (!(replaced instanceof Spanned)) {
            return finalText;
        }
        SpannableString spannable = new SpannableString(finalText);
        TextUtils.copySpansFrom((Spanned) replaced, 0, newLength, null, spannable, 0);
        return spannable;
    }
}
