package nz.co.garlerex.android.movie.abc.feature.ticketlist

import unnamed.BarcodeTicket
import unnamed.TicketCategory

/** A ticket type a voucher redeems for. */
fun mapToDomain(ticket: BarcodeTicket): TicketType = TicketType(
    ticketTypeCode = ticket.TicketTypeCode.orEmpty(),
    areaCategoryCode = ticket.AreaCategoryCode.orEmpty(),
    description = ticket.Description.orEmpty(),
    priceInCents = ticket.PriceInCents,
    ticketCategory = TicketCategory.VOUCHER
)
