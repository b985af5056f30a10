/*
 * Writes the film's title into the given toolbar manager and does nothing when either is null,
 * such as when the current activity has no collapsing toolbar.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Titles the collapsing toolbar with the film's title.
 */
public class CollapsingToolbarUtils implements ICollapsingToolbarUtils {

    @Override
    public void setupCollapsingToolbarWithFilm(Film film, boolean animate, ICollapsingToolbarManager manager) {
        if (film == null || manager == null)
            return;
        manager.setToolbarTitle(film.getTitle());
    }
}
