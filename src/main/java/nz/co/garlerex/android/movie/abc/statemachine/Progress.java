package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * Progress of a wizard step's work, as its promises report it.
 */
public class Progress {
}
