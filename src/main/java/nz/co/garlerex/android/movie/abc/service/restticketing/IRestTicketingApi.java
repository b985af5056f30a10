/*
 * Declares the calls the app makes on the current order through the ticketing server, each
 * returning a jdeferred Promise. Error types differ by call: cancelOrder rejects with
 * ResponseError and the others with a raw VolleyError, so callers need a fail handler for each
 * kind.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError;

import org.jdeferred.Promise;

import unnamed.RemoveTicketsResponse;

/**
 * The cinema server's ticketing API: the order of the current user session. Results arrive on
 * the main thread.
 */
public interface IRestTicketingApi {

    /** Cancels the user session's order; fails with a ResponseError (GeneralConnectionError: no connection). */
    Promise<Boolean, ResponseError, String> cancelOrder();

    /**
     * A resolved promise can still carry a refused result, so pass the response to isBadData
     * before using it.
     */
    Promise<AddTicketsResponse, VolleyError, String> addTickets(AddTicketsRequest request);

    /** True when the server refused the request; its ExtendedResultCode says why. */
    boolean isBadData(AddTicketsResponse response);

    Promise<RemoveTicketsResponse, VolleyError, String> removeTicket(RemoveTicketsRequest request, String barcode);

    /**
     * Failures reject with a VolleyError, as with addTickets.
     */
    Promise<ValidateMemberTicketResponse, VolleyError, String> validateMemberTickets(ValidateMemberTicketRequest request);
}
