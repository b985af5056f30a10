/*
 * Static view setters. One cascades the enabled state through a whole view tree; the other maps a
 * boolean to visible or gone.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View setters the binding classes call.
 */
public class Bindings {

    /** Enables or disables the view and everything inside it. */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // The recursion reaches every depth: disabling a row that holds a layout with a button
        // disables all three views.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public static void bindVisibility(View view, boolean visible) {
        // false gives GONE, not INVISIBLE, so the hidden view also gives up its space in the
        // layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
