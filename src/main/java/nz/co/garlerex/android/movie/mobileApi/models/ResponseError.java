/*
 * One exception type for every failed server call, carrying the HTTP status when a reply came;
 * from turns any throwable into it.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * A call to the cinema's server that brought back no usable reply.
 */
public class ResponseError extends Exception {

    /** The HTTP status of the reply, or -1 when none came. */
    private final int statusCode;

    public ResponseError(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** A failure with no reply at all becomes a {@link GeneralConnectionError}. */
    public static ResponseError from(Throwable error) {
        if (error instanceof ResponseError) {
            return (ResponseError) error;
        }
        VolleyError volleyError = error instanceof VolleyError ? (VolleyError) error : null;
        // Only a Volley network or timeout failure that carries no response counts as unreachable;
        // a NetworkError that has a response falls through.
        if (volleyError != null && volleyError.networkResponse == null
                && (volleyError instanceof NetworkError || volleyError instanceof TimeoutError)) {
            return new GeneralConnectionError(error);
        }
        // A 404 reply gives status 404 and a message ending in (404); a throwable that is not a
        // VolleyError gives -1.
        int status = volleyError != null && volleyError.networkResponse != null ? volleyError.networkResponse.statusCode : -1;
        return new ResponseError("The server replied with an error (" + status + ")", status, error);
    }
}
