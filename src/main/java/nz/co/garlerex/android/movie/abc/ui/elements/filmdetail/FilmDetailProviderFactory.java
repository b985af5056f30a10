/*
 * Builds lambdas that describe the order's session from OrderState and CinemaService at the moment
 * they are called, not when they are built.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import com.google.inject.Inject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Chooses the line of details shown under a film's title.
 */
public class FilmDetailProviderFactory {

    public enum FilmDetailProviderType {
        /** The order's session: its cinema, screen and showtime (from the cinemas CinemaService has fetched). */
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
            // A null cinema id skips the lookup entirely and ends in an empty string.
            Cinema cinema = mOrderState.getCinemaId() == null ? null : mCinemaService.getCinemaForIdSync(mOrderState.getCinemaId());
            if (cinema == null || cinema.Name == null) {
                return "";
            }
            // The session is matched by the order's ticketing session id. With no match, such as a
            // session id from another cinema, only the cinema name is shown.
            for (Cinema.Session session : cinema.Sessions) {
                if (session.Id.equals(mOrderState.getTicketingSessionId())) {
                    return cinema.Name + ", " + session.ScreenName + ", " + showtime(session.Showtime);
                }
            }
            return cinema.Name;
        };
    }

    /**
     * Parses the local date-time pattern under a US locale so the digits parse in any device
     * language, then reformats the result for the device locale as a medium date and short time.
     * parse ignores any text after the seconds, and text that does not parse is returned as given.
     */
    private static String showtime(String isoShowtime) {
        try {
            Date showtime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(isoShowtime);
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(showtime);
        } catch (ParseException e) {
            return isoShowtime;
        }
    }
}
