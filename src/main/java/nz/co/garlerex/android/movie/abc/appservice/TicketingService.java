/*
 * Turns the order state's selected tickets into request lines and sends them in one add-tickets
 * call. It reports true, or a user-facing error message, through a jdeferred promise. Vouchers are
 * skipped, ordinary tickets are merged by type code into one line with a quantity, and each
 * third-party member ticket gets its own line carrying its card. A bad reply and a transport
 * failure both end as a string from the string resources.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.Nullable;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.TicketCategory;
import unnamed.ThirdPartyMemberScheme;
import unnamed.TicketTypeRequest;

/**
 * Sends the order's chosen tickets to the ticketing API. Vouchers are already in the server's
 * order (they are added when entered); third-party member tickets go with their card.
 */
public class TicketingService implements ITicketingService {

    private final IRestTicketingApi mRestTicketingApi;
    private final OrderState mOrderState;
    private final ConnectivitySettings mConnectivitySettings;
    private final StringResources mStringResources;

    @Inject
    public TicketingService(IRestTicketingApi restTicketingApi, OrderState orderState,
                            ConnectivitySettings connectivitySettings, StringResources stringResources) {
        mRestTicketingApi = restTicketingApi;
        mOrderState = orderState;
        mConnectivitySettings = connectivitySettings;
        mStringResources = stringResources;
    }

    @Override
    public Promise<Boolean, String, Progress> addTickets() {
        // Adapts the API's promise to a result of true or a message string, which is what callers
        // of addTickets get.
        Deferred<Boolean, String, Progress> deferred = new DeferredObject<>();
        List<TicketTypeRequest> lines = getTicketLines();
        // When there is nothing to send (no tickets, or only vouchers), no request is made and the
        // promise comes back already resolved with true.
        if (lines.isEmpty())
            return deferred.resolve(true);

        // The factory builds the request from the connectivity settings. The order fields below
        // all come from the shared order state.
        AddTicketsRequest request = RequestFactory.create(AddTicketsRequest.class, mConnectivitySettings);
        request.CinemaId = mOrderState.getCinemaId();
        request.SessionId = mOrderState.getTicketingSessionId();
        request.UserSessionId = mOrderState.getUserSessionId();
        request.TicketTypes = lines.toArray(new TicketTypeRequest[0]);
        // The reply carries the order, but it is only checked here as good or bad, never read.
        request.ReturnOrder = true;
        mRestTicketingApi.addTickets(request)
                .done(response -> {
                    // isBadData decides success. The null check only guards reading the code,
                    // since getErrorMessage gives the same text for any code.
                    if (mRestTicketingApi.isBadData(response))
                        deferred.reject(getErrorMessage(response == null ? null : response.ExtendedResultCode));
                    else
                        deferred.resolve(true);
                })
                .fail(error -> deferred.reject(getErrorMessage(TaskSuccessState.Companion.from(error))));
        return deferred.promise();
    }

    /** One line per ticket type, and one per third-party member ticket with its card. */
    private List<TicketTypeRequest> getTicketLines() {
        // The map only finds an existing ordinary line by type code. The list keeps lines in
        // first-seen order, which is the order they are sent in.
        Map<String, TicketTypeRequest> byType = new LinkedHashMap<>();
        List<TicketTypeRequest> lines = new ArrayList<>();
        for (Ticket ticket : mOrderState.getSelectedTickets()) {
            if (ticket.getType().getTicketCategory() == TicketCategory.VOUCHER)
                continue;
            // Boolean.TRUE.equals treats a null flag as not third-party.
            boolean thirdParty = Boolean.TRUE.equals(ticket.getType().isThirdPartyMemberTicket());
            // Member tickets skip the lookup, so they never merge: two member tickets of one type
            // give two lines, each with its own card.
            TicketTypeRequest line = thirdParty ? null : byType.get(ticket.getType().getTicketTypeCode());
            if (line == null) {
                line = new TicketTypeRequest();
                line.TicketTypeCode = ticket.getType().getTicketTypeCode();
                // The type's price is narrowed to int cents for the line.
                line.PriceInCents = (int) ticket.getType().getPriceInCents();
                line.BookingFeeOverride = ticket.getType().getBookingFeeOverridePriceCents();
                line.LoyaltyRecognitionId = ticket.getType().getLoyaltyRecognitionId();
                if (thirdParty) {
                    line.ThirdPartyMemberScheme = new ThirdPartyMemberScheme();
                    line.ThirdPartyMemberScheme.MemberCard = ticket.getBarcode();
                } else {
                    // Only ordinary lines are stored in the map, so later tickets of the same type
                    // can find them.
                    byType.put(line.TicketTypeCode, line);
                }
                lines.add(line);
            }
            // Every ticket adds one to its line's Qty. Example: three ordinary tickets of type X
            // plus one member ticket of X give two lines; the ordinary X line grows by three and
            // the member line by one.
            line.Qty++;
        }
        return lines;
    }

    @Override
    public String getErrorMessage(TaskSuccessState taskState) {
        // Network failures get the check-network text; all other states get the add-tickets text.
        return mStringResources.getString(taskState == TaskSuccessState.FailedNetworkError
                ? R.string.message_error_check_network : R.string.message_error_add_tickets);
    }

    @Override
    public String getErrorMessage(@Nullable ExtendedResultCode resultCode) {
        // The code is never consulted, so every refusal, and a null code, gives the same
        // add-tickets message.
        return mStringResources.getString(R.string.message_error_add_tickets);
    }

    /** Paying with points is not part of this app. */
    @Override
    public Single<Boolean> applyDiscountForPayWithPoints(List<Ticket> tickets) {
        // Fails through the Single instead of throwing, so subscribers get the error in their
        // error path.
        return Single.error(new UnsupportedOperationException("Paying with points is not part of this app"));
    }
}
