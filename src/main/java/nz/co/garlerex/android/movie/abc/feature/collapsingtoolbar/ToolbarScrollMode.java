/*
 * A screen reports one of these through ICollapsingToolbarFragment.getToolbarScrollMode.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

/**
 * How the collapsing toolbar shows when a screen opens.
 */
public enum ToolbarScrollMode {
    Collapsing_Show_Collapsed,
    Collapsing_Show_Expanded
}
