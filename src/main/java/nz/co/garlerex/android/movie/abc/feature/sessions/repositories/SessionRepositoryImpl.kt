/*
 * Loads film sessions from the mobile API, turns each entity into a Session, groups them by
 * business day and keeps the grouped result in an in-memory map. getSessions builds a
 * GetSessionsRequest and derives a key from the film, the cinemas and the started-sessions flag.
 * It returns the stored list when useCache is true and the key exists; otherwise it fetches,
 * groups and stores. getSessionsForDateAndCinema instead hands the date, converted by
 * BusinessCalendar, to SessionService and never reads the map.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.repositories

import com.google.inject.Inject

import java.io.IOException

import nz.co.garlerex.android.movie.abc.appservice.BusinessCalendar
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessDateComponent
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionBusinessDayGroup
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.service.MappingService
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest
import nz.co.garlerex.android.movie.mobileApi.models.SessionEntity
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi

import io.reactivex.Single
import io.reactivex.functions.Consumer

import unnamed.eyk
import unnamed.fod
import unnamed.gic
import unnamed.Logger

internal class SessionRepositoryImpl @Inject constructor(private val mobileApi: MobileApi,
                                                         private val connectivitySettings: ConnectivitySettings,
                                                         private val mappingService: MappingService,
                                                         private val businessSettings: BusinessSettings,
                                                         private val businessCalendar: BusinessCalendar,
                                                         private val sessionService: SessionService)
    : SessionRepository {

    override fun getSessionsForDateAndCinema(preferredCinemaId: List<String>, date: gic, useCache: Boolean): Single<List<Session>> {
        return asRx {
            // The list is spread as varargs, so an empty list passes no cinema ids at all.
            sessionService.getSessionsForDateAndCinemas(businessCalendar.asBusinessDay(date),
                    useCache, *preferredCinemaId.toTypedArray())
        }
    }

    /**
     * Keyed by film, cinema filter and includeStartedSessions; offset and salesChannel do not
     * change the key. The map has no size limit and grows until clearCache.
     */
    private val sessionsCache = LinkedHashMap<String, List<SessionBusinessDayGroup>>()

    @Throws(IOException::class)
    override fun getSessions(filmId: String?,
                             cinemaIds: List<String>?,
                             includeStartedSessions: Boolean,
                             useCache: Boolean): Single<List<SessionBusinessDayGroup>> {

        val getSessionsRequest = GetSessionsRequest()
        getSessionsRequest.filmId = filmId
        // A null cinema list stays null in the request rather than becoming an empty array.
        getSessionsRequest.cinemaId = cinemaIds?.toTypedArray()
        getSessionsRequest.includeStartedSessions = includeStartedSessions
        getSessionsRequest.offset = businessSettings.startTimeOfDay
        getSessionsRequest.salesChannel = connectivitySettings.clientClass

        // Example: film F1, cinemas [3, 7] and started true give filmF1_cinemas3,7_startedtrue,
        // and no film or cinemas give _startedfalse. Cinema order matters, so [7, 3] is a separate
        // entry.
        val cacheKey = getCacheKey(getSessionsRequest.filmId, getSessionsRequest.cinemaId) + "_started" + includeStartedSessions

        // With useCache false the API is always called, and the new result replaces any stored
        // entry under the same key.
        if (sessionsCache.containsKey(cacheKey) && useCache) {
            return Single.just(sessionsCache[cacheKey])
        }

        return fetchSessions(getSessionsRequest)
                .d(eyk<List<Session>, List<SessionBusinessDayGroup>> { sessions ->
                    val startTime = System.currentTimeMillis()
                    val result = groupSessionsByBusinessDay(sessions)
                    val elapsedMs = (System.currentTimeMillis() - startTime)
                    Logger.log("Time to takes to group sessions - $elapsedMs" + "ms")
                    result
                })
                .c(Consumer<List<SessionBusinessDayGroup>> {
                    // Stores the grouped list under the key computed before the request, so a
                    // later call with the same film, cinemas and flag can reuse it.
                    sessionsCache[cacheKey] = it
                })
    }

    private fun fetchSessions(getSessionsRequest: GetSessionsRequest): Single<List<Session>> {
        return asRx { mobileApi.getSessions(getSessionsRequest) }
                .d(eyk { sessions: List<SessionEntity> ->
                    fod.g(fod.c(sessions.map { mappingService.mapSession(it) }))
                })
    }

    private fun groupSessionsByBusinessDay(sessions: List<Session>): List<SessionBusinessDayGroup> {
        val sessionsByBusinessDay = LinkedHashMap<BusinessDateComponent, MutableList<Session>>()

        for (session in sessions) {

            // Each session is bucketed by the business date component BusinessCalendar returns for
            // its showtime.
            val dateComponent = businessCalendar.startOfBusinessDateComponent(session.showtime)

            // The first session of a day creates its list and later ones append to it, so no group
            // is empty and an empty input gives an empty result.
            if (sessionsByBusinessDay[dateComponent] == null) {
                sessionsByBusinessDay[dateComponent] = mutableListOf()
            }

            sessionsByBusinessDay[dateComponent]!!.add(session)
        }

        // Sessions inside a day are sorted by showtime and the groups by businessDay, so the
        // output order does not depend on the order the API returned.
        return sessionsByBusinessDay
                .map { entry ->
                    SessionBusinessDayGroup(
                            businessDay = entry.key,
                            sessions = entry.value.sortedBy { it.showtime }
                    )
                }.sortedBy { it.businessDay }
    }

    @Throws(IOException::class)
    private fun getCacheKey(filmId: String?, cinemaIds: Array<String>?): String {
        val values = mutableListOf<String>()

        if (filmId != null) {
            values += "film" + filmId
        }

        cinemaIds?.let {
            // An empty cinema array adds nothing, so it produces the same key as a null list.
            if (it.any()) {
                values += "cinemas" + it.joinToString(",")
            }
        }

        return values.joinToString("_")
    }

    override fun clearCache() {
        // This only resets getSessions results; getSessionsForDateAndCinema never reads this map.
        sessionsCache.clear()
    }


}
