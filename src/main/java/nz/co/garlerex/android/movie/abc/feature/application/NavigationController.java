/*
 * NavigationControllerImpl carries out these calls on whatever activity ForegroundActivity
 * reports, so callers need no Context.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import androidx.fragment.app.Fragment;

/**
 * App-level navigation on the activity in the foreground.
 */
public interface NavigationController {
    void showLogin();

    void pushFragment(Fragment fragment, String tag);

    void showWebView(String url);
}
