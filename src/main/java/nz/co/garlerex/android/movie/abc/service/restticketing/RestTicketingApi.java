/*
 * Implements the ticketing calls on RestClient and addresses the order through the user session id
 * kept in OrderState. Most calls return RestClient's promise as it is; cancelOrder adapts it to a
 * promise that rejects with ResponseError.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.inject.Inject;

import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.service.tasks.RestClient;
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.RemoveTicketsResponse;

public class RestTicketingApi implements IRestTicketingApi {

    private final RestClient client;
    private final OrderState orderState;

    @Inject
    public RestTicketingApi(RestClient client, OrderState orderState) {
        this.client = client;
        this.orderState = orderState;
    }

    @Override
    public Promise<Boolean, ResponseError, String> cancelOrder() {
        Deferred<Boolean, ResponseError, String> deferred = new DeferredObject<>();
        // The id is read at call time, and the reply is read as Object so any JSON body is
        // accepted. A 202 or 204 reply with no body still resolves true.
        client.send(Request.Method.DELETE, "ticketing/orders/" + orderState.getUserSessionId(), null, Object.class)
                .done(reply -> deferred.resolve(true))
                .fail(error -> deferred.reject(ResponseError.from(error)));
        return deferred.promise();
    }

    @Override
    public Promise<AddTicketsResponse, VolleyError, String> addTickets(AddTicketsRequest request) {
        return client.send(Request.Method.POST, "ticketing/order/tickets", request, AddTicketsResponse.class);
    }

    @Override
    public boolean isBadData(AddTicketsResponse response) {
        // A null response, which RestClient gives for a 202 or 204 reply, counts as refused.
        // Otherwise Result must equal ResultCode.OK's value.
        return response == null || response.Result != ResultCode.OK.getValue();
    }

    @Override
    public Promise<RemoveTicketsResponse, VolleyError, String> removeTicket(RemoveTicketsRequest request, String barcode) {
        // This is a DELETE with a body, so RestClient sends it with HttpURLConnection on its own
        // thread rather than through Volley.
        return client.send(Request.Method.DELETE, "ticketing/order/tickets", request, RemoveTicketsResponse.class);
    }

    @Override
    public Promise<ValidateMemberTicketResponse, VolleyError, String> validateMemberTickets(ValidateMemberTicketRequest request) {
        return client.send(Request.Method.POST, "ticketing/member-tickets/validate", request, ValidateMemberTicketResponse.class);
    }
}
