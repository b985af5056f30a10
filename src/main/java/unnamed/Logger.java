/*
 * All levels log under one fixed tag. The format methods run String.format in the default locale,
 * so a literal percent sign must be written as %% even when there are no arguments.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log, on android.util.Log; messages are String.format patterns.
 */
public final class Logger {

    private static final String TAG = "Vista";

    private Logger() { }

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
