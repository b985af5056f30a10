/*
 * Sorts the end of a server call into four outcomes, checking ParseError first so that an
 * unreadable reply is never counted as a network failure.
 */
package nz.co.garlerex.android.movie.abc.service.tasks

import com.android.volley.NetworkError
import com.android.volley.ParseError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError

/**
 * How a call to the server ended.
 */
enum class TaskSuccessState {
    Finished,
    FailedNetworkError,
    FailedServerError,
    FailedBadData;

    companion object {
        /** No reply: network; a reply that could not be read: bad data; any other reply: server. */
        fun from(error: VolleyError?): TaskSuccessState = when {
            error == null -> Finished
            error is ParseError -> FailedBadData
            // A NetworkError that still carries a response, or any other error type, falls through
            // to FailedServerError. NoConnectionError is a NetworkError, so RestClient's
            // connection failures land in FailedNetworkError.
            error.networkResponse == null && (error is NetworkError || error is TimeoutError) -> FailedNetworkError
            else -> FailedServerError
        }
    }
}
