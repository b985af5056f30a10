/*
 * Implements the data API over RestClient with GET requests. It builds encoded session paths and
 * turns every failure into a ResponseError, so callers handle one error type.
 */
package nz.co.garlerex.android.movie.abc.service.restdata

import com.android.volley.Request
import com.google.inject.Inject
import io.reactivex.Single
import java.net.URLEncoder
import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams
import nz.co.garlerex.android.movie.abc.service.tasks.RestClient
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError

class RestDataApi @Inject constructor(private val client: RestClient) : IRestDataApi {

    override fun getTicketsForBarcode(params: GetTicketsForBarcodeParams): Single<GetTicketsForBarcodeResponse> {
        // userSessionId is appended only when it is non-null, and each value is form-encoded, so
        // the barcode "AB 12" becomes barcode=AB+12.
        val query = "barcode=" + encode(params.barcode) +
                (params.userSessionId?.let { "&userSessionId=" + encode(it) } ?: "")
        return get("${sessionPath(params.cinemaId, params.sessionId)}/tickets-for-barcode?$query",
                GetTicketsForBarcodeResponse::class.java)
    }

    override fun getTicketTypes(cinemaId: String, sessionId: String): Single<List<TicketType>> =
        get("${sessionPath(cinemaId, sessionId)}/tickets", TicketTypesResponse::class.java).map { it.tickets }

    private fun <T : Any> get(path: String, type: Class<T>): Single<T> =
        asRx { client.send(Request.Method.GET, path, null, type) }
            .onErrorResumeNext { e: Throwable -> Single.error(ResponseError.from(e)) }

    /**
     * A null id becomes an empty path segment. Cinema 1 and session 7 give
     * data/cinemas/1/sessions/7.
     */
    private fun sessionPath(cinemaId: String?, sessionId: String?) =
        "data/cinemas/${encode(cinemaId.orEmpty())}/sessions/${encode(sessionId.orEmpty())}"

    /**
     * Form encoding turns a space into + and a slash into %2F, so an id stays inside its own path
     * segment.
     */
    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private class TicketTypesResponse(val tickets: List<TicketType> = emptyList())
}
