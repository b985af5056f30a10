/*
 * Defines the toolbar an activity exposes, how a caller finds the current one through the nested
 * provider, and what a screen tells the toolbar about its scrolling.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

/**
 * The collapsing toolbar of an activity.
 */
public interface ICollapsingToolbarManager {

    void setToolbarTitle(CharSequence title);

    void setScrollMode(ToolbarScrollMode mode, boolean animate);

    /**
     * Gives the collapsing toolbar of the activity on screen, or null when it has none.
     */
    interface ICollapsingToolbarManagerProvider {
        /**
         * CollapsingToolbarManagerProvider returns the last registered manager, or null after it
         * unregisters.
         */
        ICollapsingToolbarManager getCollapsingToolbarManagerForCurrentActivity();
    }

    /**
     * A screen shown under the collapsing toolbar.
     */
    interface ICollapsingToolbarFragment {
        ToolbarScrollMode getToolbarScrollMode();

        boolean saveScrollStateOnPause();

        boolean restoreScrollStateOnResume();
    }
}
