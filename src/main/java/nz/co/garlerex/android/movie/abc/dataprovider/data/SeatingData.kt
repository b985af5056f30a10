/*
 * Holds seat data per indexing session id in one shared, injected instance.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data

import com.google.inject.Singleton

/**
 * Seat layouts and seat choices per session (by indexing session id); the later wizard steps fill
 * it, and a change of tickets resets the session's entry.
 */
@Singleton
class SeatingData {

    private val seatsBySession = HashMap<String, Any>()

    fun resetSeatsForSession(indexingSessionId: String?) {
        // An id with no entry, or null, leaves the map as it is.
        seatsBySession.remove(indexingSessionId)
    }
}
