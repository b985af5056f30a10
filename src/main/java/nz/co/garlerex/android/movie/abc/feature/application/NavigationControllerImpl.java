/*
 * Carries out navigation on the activity that ForegroundActivity reports, so singleton callers
 * never hold an activity; AppModule makes one shared instance.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;

public class NavigationControllerImpl implements NavigationController {

    @Override
    public void showLogin() {
        Activity activity = ForegroundActivity.getForegroundActivity();
        activity.startActivity(new Intent(activity, LoyaltyLoginActivity.class));
    }

    /**
     * Shows the fragment over the foreground activity's content; back returns to what was there.
     */
    @Override
    public void pushFragment(Fragment fragment, String tag) {
        // The cast needs a FragmentActivity in front; any other Activity throws
        // ClassCastException.
        FragmentActivity activity = (FragmentActivity) ForegroundActivity.getForegroundActivity();
        // Replacing android.R.id.content swaps out the whole visible content; commit runs later on
        // the main thread and throws if the activity has already saved its state.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void showWebView(String url) {
        Activity activity = ForegroundActivity.getForegroundActivity();
        // ACTION_VIEW with the parsed URL lets the system pick an app to open it; with none
        // installed, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
