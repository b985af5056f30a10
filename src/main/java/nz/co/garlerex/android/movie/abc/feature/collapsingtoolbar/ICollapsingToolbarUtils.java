/*
 * CollapsingToolbarUtils, bound by AppModule, is the implementation; it ignores a null film or
 * manager.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Fills a collapsing toolbar from a film.
 */
public interface ICollapsingToolbarUtils {
    void setupCollapsingToolbarWithFilm(Film film, boolean animate, ICollapsingToolbarManager manager);
}
