package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import unnamed.BarcodeTicket

/**
 * Reply of the data API: the ticket types a voucher barcode can be redeemed for.
 */
class GetTicketsForBarcodeResponse(
    val result: ResultCode? = null,
    val tickets: List<BarcodeTicket>? = null
)
