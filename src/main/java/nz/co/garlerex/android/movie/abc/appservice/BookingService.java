package nz.co.garlerex.android.movie.abc.appservice;

/**
 * The booking service; this part of the app only injects it.
 */
public class BookingService {
}
