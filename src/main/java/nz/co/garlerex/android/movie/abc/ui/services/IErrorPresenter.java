/*
 * Offers three forms of error: plain text, a string resource, or a format resource with arguments.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import androidx.annotation.StringRes;

/**
 * Shows an error to the user on the activity in the foreground.
 */
public interface IErrorPresenter {
    void showError(String message);

    void showError(@StringRes int resId);

    void showError(@StringRes int resId, Object... args);
}
