package nz.co.garlerex.android.movie.abc.service.restdata.params

/**
 * What the data API needs to find the tickets a voucher barcode redeems for; the user session is
 * a signed-in member's, or null.
 */
class GetTicketsForBarcodeParams(
    val cinemaId: String?,
    val sessionId: String?,
    val barcode: String,
    val userSessionId: String?
)
