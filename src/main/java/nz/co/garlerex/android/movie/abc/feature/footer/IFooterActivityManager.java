/*
 * FooterActivityManager clears the footer first, so each call replaces what was shown.
 */
package nz.co.garlerex.android.movie.abc.feature.footer;

import android.app.Activity;

/**
 * Fills the footer of an activity with a screen's footer content.
 */
public interface IFooterActivityManager {
    void displayFooter(Activity activity, IFooter footer, boolean visible);
}
