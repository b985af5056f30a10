package unnamed

/**
 * A ticket of an order as the ticketing API returns it (also built on the app for third-party
 * member tickets). The barcode is the voucher's, or empty.
 */
class Ticket(
    val objectId: String = "",
    val ticketStatus: String = "",
    val bookingFee: Int = 0,
    val ticketRedemptionCode: String? = null,
    val emailAddresses: String = "",
    val ticketTypeCode: String = "",
    val barcode: String = "",
    val priceCents: Int = 0
)
