package nz.co.garlerex.android.movie.abc.appservice;

/**
 * The booking fee service; this part of the app only passes it along.
 */
public class FeeService {
}
