/*
 * Rebuilds the footer on each call, so a new screen's footer replaces the last one instead of
 * stacking.
 */
package nz.co.garlerex.android.movie.abc.feature.footer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Puts the footer content in the activity's footer container (R.id.footer_container).
 */
public class FooterActivityManager implements IFooterActivityManager {

    @Override
    public void displayFooter(Activity activity, IFooter footer, boolean visible) {
        ViewGroup container = activity.findViewById(R.id.footer_container);
        // Activities whose layout has no footer container are left untouched.
        if (container == null)
            return;
        container.removeAllViews();
        container.addView(footer.getFooterContent(LayoutInflater.from(activity)));
        // Runs after addView, so the screen can find its views inside the container, as IFooter's
        // order requires.
        footer.onCreateFooter(container);
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
