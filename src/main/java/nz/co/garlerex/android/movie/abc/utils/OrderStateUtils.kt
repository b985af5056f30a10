/*
 * Helpers over OrderState's selected tickets: counting, filtering and removing by ticket type,
 * loyalty totals, merging a server order's tickets, and the per-type selection limit. Every result
 * is derived from selectedTickets at call time, and removals and additions each go through
 * removeTickets or addTickets as one batch.
 */
package nz.co.garlerex.android.movie.abc.utils

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import unnamed.Order
import unnamed.TicketCategory

/**
 * Counts every selected ticket whose type code matches, vouchers included.
 */
fun getCountOfType(orderState: OrderState, type: TicketType): Int =
    orderState.getTicketsForType(type.ticketTypeCode).size

/** Tickets chosen that are not vouchers. */
val OrderState.countExcludingVouchers: Int
    get() = selectedTickets.count { it.type.ticketCategory != TicketCategory.VOUCHER }

fun OrderState.getTicketsForType(ticketTypeCode: String): List<Ticket> =
    selectedTickets.filter { it.type.ticketTypeCode == ticketTypeCode }

fun getTicketsForType(orderState: OrderState, type: TicketType): List<Ticket> =
    orderState.getTicketsForType(type.ticketTypeCode)

/** Points the chosen tickets of that balance type cost. */
fun getTotalLoyaltyPoints(orderState: OrderState, loyaltyBalanceTypeId: String?): Double =
    orderState.selectedTickets.filter { it.type.loyaltyBalanceTypeId == loyaltyBalanceTypeId }
        .sumOf { it.type.loyaltyPointsCost ?: 0.0 }

/** Chosen tickets of that balance type that only members (or their recognitions) may have. */
fun getTotalLoyaltyCount(orderState: OrderState, loyaltyBalanceTypeId: String?): Int =
    orderState.selectedTickets.count {
        // A null balance type id matches tickets whose type has no balance type, because == is
        // null-safe; getTotalLoyaltyPoints matches the same way.
        it.type.loyaltyBalanceTypeId == loyaltyBalanceTypeId &&
                (it.type.isAvailableForLoyaltyMembersOnly || it.type.isAvailableAsLoyaltyRecognitionOnly)
    }

/** Removes up to count tickets of the type, the last chosen first. */
fun removeTicketsOfType(orderState: OrderState, type: TicketType, count: Int) {
    // E.g. three tickets of the type with a count of 2 removes the last two. A count above the
    // size removes them all, and a negative count makes takeLast throw.
    orderState.removeTickets(orderState.getTicketsForType(type.ticketTypeCode).takeLast(count))
}

fun removeTicket(orderState: OrderState, ticketId: String) {
    // Every selected ticket with that id is removed; an unknown id removes none.
    orderState.removeTickets(orderState.selectedTickets.filter { it.id == ticketId })
}

/**
 * Adds the order's tickets that the order state does not hold yet (same id, or same barcode),
 * each with its ticket type from availableTypes; tickets of an unknown type are left out.
 */
fun addTicketsFromServer(orderState: OrderState, order: Order?, availableTypes: List<TicketType>) {
    // A snapshot taken before adding, so duplicates within the server order itself are not checked
    // against each other.
    val held = orderState.selectedTickets
    // A null order, session list or tickets array yields nothing. A server ticket is skipped when
    // a held ticket shares its id or, only for a non-empty barcode, its barcode, so empty barcodes
    // never count as a match.
    val added = order?.Sessions.orEmpty().flatMap { it.Tickets.orEmpty().asList() }
        .filter { entity ->
            held.none { it.id == entity.objectId || (entity.barcode.isNotEmpty() && it.barcode == entity.barcode) }
        }
        .mapNotNull { entity ->
            availableTypes.firstOrNull { it.ticketTypeCode == entity.ticketTypeCode }
                ?.let { Ticket(entity, orderState.orderId, it) }
        }
    // One addTickets call for the whole batch, skipped when nothing is new.
    if (added.isNotEmpty()) orderState.addTickets(added)
}

/**
 * The most tickets of the type the order may hold: the type's own limit, and the room left under
 * the order's limit (none when that setting is negative).
 */
fun getMaxTicketSelections(orderState: OrderState, settings: TicketingSettings, type: TicketType): Int {
    val perType = type.quantityAvailablePerOrder
    // A negative order limit leaves only the type's own limit.
    if (settings.maxTicketsAllowed < 0) return perType
    // This type's own tickets are added back because the result caps the type's total, not how
    // many may still be added. E.g. with a limit of 10, 7 non-voucher tickets held of which 2 are
    // this type, and a per-type limit of 6: room is 10 - 7 + 2 = 5, so the result is min(6, 5) =
    // 5.
    val room = settings.maxTicketsAllowed - orderState.countExcludingVouchers + getCountOfType(orderState, type)
    return minOf(perType, room)
}
