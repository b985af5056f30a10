package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Chooses the line of details shown under a film's title.
 */
public class FilmDetailProviderFactory {

    public enum FilmDetailProviderType {
        /** The order's session: its cinema (from the cinemas CinemaService has fetched). */
        TicketSessionDetailProvider
    }

    public interface FilmDetailProvider {
        String getFilmDetail(Film film);
    }

    private final CinemaService mCinemaService;
    private final OrderState mOrderState;

    @Inject
    public FilmDetailProviderFactory(CinemaService cinemaService, OrderState orderState) {
        mCinemaService = cinemaService;
        mOrderState = orderState;
    }

    public FilmDetailProvider getFilmDetailProvider(DetailProviderArguments arguments) {
        return film -> {
            Cinema cinema = mOrderState.getCinemaId() == null ? null : mCinemaService.getCinemaForIdSync(mOrderState.getCinemaId());
            return cinema == null || cinema.Name == null ? "" : cinema.Name;
        };
    }
}
