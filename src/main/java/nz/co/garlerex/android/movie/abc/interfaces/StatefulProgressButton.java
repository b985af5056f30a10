/*
 * Gives callers both views involved: the button and the progress bar that replaces it.
 */
package nz.co.garlerex.android.movie.abc.interfaces;

import android.widget.Button;
import android.widget.ProgressBar;

/**
 * A button that gives way to a spinner while its work is in progress.
 */
public interface StatefulProgressButton {
    Button getButton();

    ProgressBar getProgressBar();
}
