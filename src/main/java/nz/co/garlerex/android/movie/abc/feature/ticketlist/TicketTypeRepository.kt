/*
 * Keeps ticket types per session id in memory and republishes the list last loaded or merged
 * through a BehaviorSubject, so a subscriber that arrives late still gets the latest list at once.
 * Lists either come from the data API or are merged in by putTicketsForSession.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import com.google.inject.Inject
import com.google.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi

/**
 * Ticket types per ticketing session, loaded from the data API and kept.
 */
@Singleton
class TicketTypeRepository @Inject constructor(private val restDataApi: IRestDataApi) {

    private val ticketTypesBySession = HashMap<String, List<TicketType>>()
    private val availableTickets = BehaviorSubject.create<List<TicketType>>()

    /** Emits the ticket types of the session loaded or added to last, on each change. */
    fun getAvailableTickets(): Observable<List<TicketType>> = availableTickets

    /** The session's ticket types, from the server unless kept already (or ignoreCache). */
    fun getAvailableTicketsSingle(sessionId: String?, cinemaId: String?, ignoreCache: Boolean): Single<List<TicketType>> {
        // A null session id uses the empty string as its key. A kept list is emitted when this is
        // called, before anyone subscribes to the returned Single.
        val kept = ticketTypesBySession[sessionId.orEmpty()]
        if (kept != null && !ignoreCache) {
            availableTickets.onNext(kept)
            return Single.just(kept)
        }
        // Caching and emitting happen in doOnSuccess, so only after the Single is subscribed and
        // succeeds. A failure leaves both the cache and the subject as they were.
        return restDataApi.getTicketTypes(cinemaId.orEmpty(), sessionId.orEmpty()).doOnSuccess { types ->
            ticketTypesBySession[sessionId.orEmpty()] = types
            availableTickets.onNext(types)
        }
    }

    fun getTicketType(sessionId: String?, ticketTypeCode: String?): TicketType? =
        ticketTypesBySession[sessionId]?.firstOrNull { it.ticketTypeCode == ticketTypeCode }

    /** Adds the types to the session's, replacing those with the same code. */
    fun putTicketsForSession(sessionId: String?, ticketTypes: List<TicketType>) {
        val codes = ticketTypes.map { it.ticketTypeCode }.toSet()
        val merged = ticketTypesBySession[sessionId].orEmpty().filter { it.ticketTypeCode !in codes } + ticketTypes
        // A null session id returns here, so nothing is stored or emitted. Example: kept A and B
        // plus new B' and C gives A, B', C.
        ticketTypesBySession[sessionId ?: return] = merged
        availableTickets.onNext(merged)
    }
}
