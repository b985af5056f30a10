/*
 * Declares how film sessions are loaded. One method returns them grouped by business day for an
 * optional film and cinema filter. The other returns a flat list for a date and set of cinemas.
 * Both are Singles with a useCache switch, and clearCache resets stored results.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.repositories

import java.io.IOException

import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionBusinessDayGroup
import nz.co.garlerex.android.movie.abc.models.Session

import io.reactivex.Single

import unnamed.gic

interface SessionRepository {

    @Throws(IOException::class)
    fun getSessions(filmId: String?,
                    cinemaIds: List<String>?,
                    includeStartedSessions: Boolean,
                    useCache: Boolean): Single<List<SessionBusinessDayGroup>>

    fun getSessionsForDateAndCinema(preferredCinemaId: List<String>, date: gic, useCache: Boolean): Single<List<Session>>

    fun clearCache()
}
