/*
 * Holds the booking in progress as one shared object: film, cinema and session ids, the seat
 * selection, voucher PINs and the ticket list. Every ticket mutation ends in changed(), which
 * pushes a snapshot to a subject so observers see each new list.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data

import com.google.inject.Singleton
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket
import nz.co.garlerex.android.movie.abc.models.SelectedSeats

/**
 * The booking in progress: which session, the user session the server keeps its order under, and
 * the tickets chosen so far.
 */
@Singleton
class OrderState {

    var filmId: String? = null
    var cinemaId: String? = null
    var ticketingSessionId: String? = null

    /** Cinema and session: "<cinemaId>-<sessionId>". */
    val indexingSessionId: String
        get() = "$cinemaId-$ticketingSessionId"

    /**
     * A random UUID with its dashes removed, 32 hex characters. It is a var, and orderId follows
     * whatever it holds.
     */
    var userSessionId: String = UUID.randomUUID().toString().replace("-", "")

    /** The server keeps the order under the user session. */
    val orderId: String
        get() = userSessionId

    val selectedSeats = SelectedSeats()

    /** Voucher PINs by barcode. */
    val barcodeToPinMap: MutableMap<String, String> = HashMap()

    private val tickets = ArrayList<Ticket>()
    /**
     * Starts with an empty list, so a subscriber that arrives before any change still gets one
     * value.
     */
    private val ticketsSubject = BehaviorSubject.createDefault<List<Ticket>>(emptyList())

    /** A copy of the tickets chosen. */
    val selectedTickets: List<Ticket>
        get() = ArrayList(tickets)

    /** Emits the tickets now, and again after each change. */
    val selectedTicketsObservable: Observable<List<Ticket>>
        get() = ticketsSubject

    val orderTotalInCents: Int
        get() = tickets.sumOf { it.priceCents }

    /** The total with each ticket type's booking fee override added. */
    val orderTotalInCentsIncludingOverrideFeeOnly: Int
        get() = tickets.sumOf { it.priceCents + (it.type.bookingFeeOverridePriceCents ?: 0) }

    fun hasSelectedTickets(): Boolean = tickets.isNotEmpty()

    fun addTicket(ticket: Ticket) = addTickets(listOf(ticket))

    fun addTickets(newTickets: List<Ticket>) {
        tickets.addAll(newTickets)
        changed()
    }

    fun removeTickets(removed: Collection<Ticket>) {
        // Drops every element equal to any in removed, not just one per match.
        tickets.removeAll(removed.toSet())
        changed()
    }

    fun clearTickets() {
        tickets.clear()
        changed()
    }

    /**
     * Emits a fresh copy even when nothing changed, such as clearing an empty list, so the live
     * list itself is never handed out.
     */
    private fun changed() = ticketsSubject.onNext(ArrayList(tickets))
}
