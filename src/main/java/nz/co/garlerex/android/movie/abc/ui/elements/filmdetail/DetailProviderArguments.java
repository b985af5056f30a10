/*
 * Carries the provider type to FilmDetailProviderFactory.getFilmDetailProvider.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

/**
 * What FilmDetailProviderFactory needs to choose a provider.
 */
public class DetailProviderArguments {

    /**
     * Set once at construction; this field is the whole input.
     */
    public final FilmDetailProviderFactory.FilmDetailProviderType type;

    public DetailProviderArguments(FilmDetailProviderFactory.FilmDetailProviderType type) {
        this.type = type;
    }
}
