/*
 * Reads strings from the running VistaApplication for code that has no Context.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import androidx.annotation.StringRes;

import nz.co.garlerex.android.movie.abc.VistaApplication;

/**
 * The app's strings, for code that has no Context.
 */
public class StringResources {

    public String getString(@StringRes int id, Object... formatArgs) {
        // With no arguments it calls plain getString, so a string containing % is returned as it
        // is rather than formatted.
        return formatArgs.length == 0
                ? VistaApplication.Companion.getCurrent().getString(id)
                : VistaApplication.Companion.getCurrent().getString(id, formatArgs);
    }
}
