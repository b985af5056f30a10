/*
 * FooterActivityManager calls both methods, in that order, each time it displays the footer,
 * passing the container that now holds the content.
 */
package nz.co.garlerex.android.movie.abc.feature.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen that puts its content in the activity's footer: first getFooterContent, then
 * onCreateFooter once the content is in the footer.
 */
public interface IFooter {
    View getFooterContent(LayoutInflater inflater);

    void onCreateFooter(ViewGroup footer);
}
