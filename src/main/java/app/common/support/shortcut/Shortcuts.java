/*
 * One static helper that saves each list adapter from fetching a LayoutInflater itself.
 */
package app.common.support.shortcut;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Short forms the list adapters use.
 */
public class Shortcuts {

    /** Inflates a row layout with the inflater of the parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // The parent only supplies the context; root and attachToRoot go to inflate unchanged.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
