/*
 * Routes every overload to the string version, which shows an AlertDialog with a single OK button
 * on the resumed activity.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;

/**
 * Shows each error in a dialog on the activity in the foreground.
 */
public class ErrorPresenter implements IErrorPresenter {

    @Override
    public void showError(String message) {
        Activity activity = ForegroundActivity.getForegroundActivity();
        // With no activity in front the error is dropped, and nothing is queued.
        if (activity != null) {
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    @Override
    public void showError(int resId) {
        // An empty argument array formats the resource with no arguments.
        showError(resId, new Object[0]);
    }

    @Override
    public void showError(int resId, Object... args) {
        Activity activity = ForegroundActivity.getForegroundActivity();
        if (activity != null) {
            // The resource is resolved against the foreground activity, so that activity's locale
            // and configuration apply.
            showError(activity.getString(resId, args));
        }
    }
}
