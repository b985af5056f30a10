/*
 * Status -1 is ResponseError's mark for no reply; the cause is kept.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * The cinema's server could not be reached.
 */
public class GeneralConnectionError extends ResponseError {

    public GeneralConnectionError(Throwable cause) {
        super("Could not connect to the server", -1, cause);
    }
}
