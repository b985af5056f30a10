/*
 * Builds order tickets from a ticket type in one of two ways: new on the device, or from a ticket
 * entity the server sent. The private constructor means every ticket comes through one of those
 * two paths.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import java.util.UUID

/**
 * One ticket of the order. A ticket the server made (a voucher, a third-party member ticket)
 * keeps its id, its redemption code as barcode and its price with fee.
 */
class Ticket private constructor(
    val id: String,
    val orderId: String?,
    val type: TicketType,
    val barcode: String?,
    val priceCents: Int
) {
    constructor(orderId: String?, type: TicketType) :
            this(UUID.randomUUID().toString(), orderId, type, null, type.priceInCents.toInt())

    /**
     * The barcode is the redemption code when there is one; otherwise an empty barcode becomes
     * null. The price adds the fee, so a price of 1500 and a fee of 150 give 1650.
     */
    constructor(entity: unnamed.Ticket, orderId: String?, type: TicketType) :
            this(entity.objectId, orderId, type, entity.ticketRedemptionCode ?: entity.barcode.ifEmpty { null },
                    entity.priceCents + entity.bookingFee)
}
