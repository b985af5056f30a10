/*
 * Validates and removes cinema vouchers for the current order. To validate, it asks the data API
 * which ticket types a barcode maps to, records them for the ticketing session in the repository,
 * and then adds one voucher ticket through the ticketing API using the area category of the first
 * type. The returned order is merged into the shared OrderState, and the ticket with the matching
 * barcode is emitted. Failures in validation become an Exception whose message is display text
 * taken from string resources. Removal builds a removal request from the barcode and the order's
 * indexing session id, then bridges the ticketing callback into a jdeferred promise.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeMapperKt;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.inject.Inject;
import unnamed.Order;
import unnamed.RemoveTicketsResponse;
import unnamed.Session;
import io.reactivex.Single;
import unnamed.Ticket;
import unnamed.TicketRemoval;
import unnamed.BarcodeTicket;
import unnamed.VoucherTicket;

public class VoucherServiceImpl implements IVoucherService {

    private final ConnectivitySettings connectivitySettings;
    private final OrderState orderState;
    private final IRestTicketingApi restTicketingApi;
    private final IRestDataApi restDataApi;
    private final StringResources stringResources;
    private final TicketTypeRepository ticketTypeRepository;
    private final LoyaltyMemberStorage loyaltyMemberStorage;

    /**
     * Holds the latest list emitted by the repository's available-tickets stream and is passed to
     * addTicketsFromServer when a validated order is merged. It starts empty, so a validation that
     * finishes before the first emission merges against an empty list.
     */
    @NonNull
    private List<TicketType> currentAvailableTickets = new ArrayList<>();

    private final UserSessionManager userSessionManager;

    @Inject
    public VoucherServiceImpl(
            ConnectivitySettings connectivitySettings,
            OrderState orderState,
            IRestTicketingApi restTicketingApi,
            IRestDataApi restDataApi,
            StringResources stringResources,
            TicketTypeRepository ticketTypeRepository,
            LoyaltyMemberStorage loyaltyMemberStorage,
            UserSessionManager userSessionManager) {

        this.connectivitySettings = connectivitySettings;
        this.orderState = orderState;
        this.restTicketingApi = restTicketingApi;
        this.restDataApi = restDataApi;
        this.stringResources = stringResources;
        this.ticketTypeRepository = ticketTypeRepository;
        this.loyaltyMemberStorage = loyaltyMemberStorage;
        this.userSessionManager = userSessionManager;

        // Each emission replaces the whole list rather than adding to it.
        ticketTypeRepository.getAvailableTickets()
                .subscribe(tickets -> currentAvailableTickets = tickets);
    }

    /**
     * Builds one removal entry for the given barcode, with no package tickets.
     */
    public static TicketRemoval[] buildVoucherTicketRemovalArray(
            String barcode,
            String indexingSessionId) {
        TicketRemoval ticketRemoval = new TicketRemoval();
        ticketRemoval.Tickets = new String[]{barcode};
        // Greedy matching makes the group the run of digits after the last hyphen that is followed
        // by a digit. For example, "ABC-1-42" gives "42". If there is no such hyphen, or nothing
        // comes before it (as in "-42"), SessionId is not assigned here.
        Pattern p = Pattern.compile(".+\\-(\\d+)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(indexingSessionId);
        if (m.find()) {
            ticketRemoval.SessionId = m.group(1);
        }
        ticketRemoval.PackageTicketIds = new String[0];

        return new TicketRemoval[]{ticketRemoval};
    }

    /***
     * Calls the Data API for the voucher barcode, sending the member's user session with retry
     * when a member is logged in
     * @param isMemberLoggedIn - whether a loyalty member is currently logged in
     * @param barcode - the voucher barcode you want to retrieve for a member
     */
    private Single<GetTicketsForBarcodeResponse> getTicketsForBarcodeForMember(
            boolean isMemberLoggedIn,
            String barcode) {

        // The params are built inside the lambda, so each attempt made by sendWithRetry uses the
        // token it supplies.
        if (isMemberLoggedIn) {
            return mapTicketsForBarcodeErrors(UserSessionManagerKt.sendWithRetry(userSessionManager,
                    (UserSessionToken userSessionToken) ->
                            restDataApi.getTicketsForBarcode(
                                    createTicketsForBarcodeParams(barcode, userSessionToken.getUserSessionId()))));
        }

        // A guest lookup sends a null user session id.
        return mapTicketsForBarcodeErrors(restDataApi.getTicketsForBarcode(
                createTicketsForBarcodeParams(barcode, null)));
    }

    /**
     * Reads cinema and ticketing session ids from OrderState at call time, so they follow whatever
     * order is current when the request is built.
     */
    private GetTicketsForBarcodeParams createTicketsForBarcodeParams(
            String barcode,
            @Nullable String userSessionId) {
        return new GetTicketsForBarcodeParams(
                orderState.getCinemaId(),
                orderState.getTicketingSessionId(),
                barcode,
                userSessionId);
    }

    /**
     * Turns every lookup failure into a plain Exception carrying display text: a ResponseError
     * gets the network-error text and anything else gets the unexpected-error text.
     * validateVoucher relies on this to pass the message through unchanged.
     */
    private Single<GetTicketsForBarcodeResponse> mapTicketsForBarcodeErrors(
            Single<GetTicketsForBarcodeResponse> ticketsTask) {
        return ticketsTask.onErrorResumeNext(e -> {
                    String error;
                    if (e instanceof ResponseError) {
                        error = getErrorMessage(TaskSuccessState.FailedNetworkError);
                    } else {
                        error = getErrorMessage(ExtendedResultCode.UnexpectedError);
                    }
                    return Single.error(new Exception(error));
                });
    }

    /**
     * Maps the ticketing API's final state onto the deferred. A REJECTED state is converted to a
     * TaskSuccessState, and a RESOLVED state passes the response through. Any other state leaves
     * the promise pending.
     */
    @Override
    public Promise<RemoveTicketsResponse, TaskSuccessState, String> removeVoucher(final String voucherBarcode) {

        final Deferred<RemoveTicketsResponse, TaskSuccessState, String> deferred = new DeferredObject<>();

        restTicketingApi.removeTicket(getRemoveTicketsRequest(voucherBarcode), voucherBarcode).always((state, response, e) -> {
            switch (state) {
                case REJECTED:
                    deferred.reject(TaskSuccessState.Companion.from(e));
                    break;
                case RESOLVED:
                    deferred.resolve(response);
            }
        });

        return deferred.promise();
    }

    // region private methods

    private AddTicketsRequest getAddTicketsRequest(
            @NonNull String barcode,
            @NonNull String pin,
            @NonNull String areaCategoryCode) {

        // Asks the server to return the processed order, including seat numbers and all seat
        // priorities, without seat data. Automatic seat allocation stays enabled.
        final AddTicketsRequest request = RequestFactory.create(AddTicketsRequest.class, connectivitySettings);

        request.CinemaId = orderState.getCinemaId();
        request.ExcludeAreasWithoutTickets = false;
        request.IncludeAllSeatPriorities = true;
        request.IncludeSeatNumbers = true;
        request.ProcessOrderValue = true;
        request.ReturnOrder = true;
        request.SessionId = orderState.getTicketingSessionId();
        request.SkipAutoAllocation = false;
        request.TicketTypes = getVoucherTicketsForValidation(barcode, pin, areaCategoryCode);
        // Uses the order's user session id, not the loyalty member's session token used for the
        // barcode lookup.
        request.UserSessionId = orderState.getUserSessionId();
        request.UserSelectedSeatingSupported = true;
        request.ReturnSeatData = false;

        return request;
    }

    private RemoveTicketsRequest getRemoveTicketsRequest(@NonNull String voucherBarcode) {
        final RemoveTicketsRequest request = RequestFactory.create(RemoveTicketsRequest.class, connectivitySettings);

        request.ReturnOrder = true;
        // The session id in the removal comes from the indexing session id, parsed by
        // buildVoucherTicketRemovalArray.
        request.TicketRemovals = buildVoucherTicketRemovalArray(voucherBarcode, orderState.getIndexingSessionId());
        request.UserSessionId = orderState.getUserSessionId();

        return request;
    }

    private VoucherTicket[] getVoucherTicketsForValidation(
            @NonNull String barcode,
            @NonNull String pin,
            @NonNull String areaCategoryCode) {

        // A single voucher ticket with a quantity of one carries the barcode, the PIN and the area
        // category to validate.
        final VoucherTicket ticket = new VoucherTicket();
        ticket.Qty = 1;
        ticket.OptionalBarcode = barcode;
        ticket.OptionalAreaCategoryCode = areaCategoryCode;
        ticket.OptionalBarcodePin = pin;

        return new VoucherTicket[]{ticket};
    }

    /**
     * Converts a Volley failure into the task state that getErrorMessage(TaskSuccessState) maps to
     * display text.
     */
    private TaskSuccessState getSuccessState(VolleyError response) {
        return TaskSuccessState.Companion.from(response);
    }

    // endregion

    /**
     * Validate a voucher against the data and ticketing Apis.
     * <p>
     * The data Api is called first to determine the voucher area category, which is then
     * supplied to the ticketing Api when adding the voucher ticket to the order.
     */
    @Override
    public Single<Ticket> validateVoucher(final String voucherBarcode, final String voucherPin) {

        // Runs in this order: barcode lookup, then the add-tickets call, then checking the
        // response and merging the order. Each stage ends in an Exception with display text, so
        // the subscriber can show getMessage directly.
        return getTicketsForBarcodeForMember(loyaltyMemberStorage.isMemberLoggedIn(), voucherBarcode)
                .onErrorResumeNext(e -> {
                    String error;
                    // A VolleyError gets the network-error text; any other error keeps its
                    // message.
                    if (e instanceof VolleyError) {
                        error = getErrorMessage(TaskSuccessState.FailedNetworkError);
                    } else {
                        error = e.getMessage(); // already display text from mapTicketsForBarcodeErrors
                    }
                    return Single.error(new Exception(error));
                })
                .flatMap(getTicketsForBarcodeResponse -> {
                    List<BarcodeTicket> ticketsForBarcode = getTicketsForBarcodeResponse.getTickets();
                    // A result other than OK, or a null ticket list, falls through to the
                    // VoucherNotValid text below.
                    if (getTicketsForBarcodeResponse.getResult() == ResultCode.OK && ticketsForBarcode != null) {
                        // A successful lookup that returns no tickets means vouchers are not
                        // allowed, which differs from an invalid voucher.
                        if (ticketsForBarcode.isEmpty()) {
                            return Single.error(new Exception(getErrorMessage(ExtendedResultCode.VouchersDisallowed)));
                        }

                        List<TicketType> ticketTypes = ticketsForBarcode.stream()
                                .map(TicketTypeMapperKt::mapToDomain)
                                .collect(Collectors.toList());

                        // Only the first mapped type decides the area category sent to the
                        // ticketing API, but every mapped type is stored below.
                        TicketType ticketType = ticketTypes.get(0);

                        // Ticket types not yet known for this session are marked as redemption tickets
                        for (TicketType tt : ticketTypes) {
                            // The flag is set before putTicketsForSession, so the stored types
                            // already carry it.
                            if (ticketTypeRepository.getTicketType(orderState.getTicketingSessionId(), tt.getTicketTypeCode()) == null) {
                                tt.setRedemptionTicket(true);
                            }
                        }

                        // We have to add all the returned tickets for the session, not just the one we want
                        ticketTypeRepository.putTicketsForSession(orderState.getTicketingSessionId(), ticketTypes);

                        // asRx defers the addTickets call until subscription. A VolleyError is
                        // mapped through its task state, which currently gives the bad-data text
                        // for every state; any other error gets the unexpected-error text.
                        return RxHelperKt.asRx(() -> this.restTicketingApi.addTickets(getAddTicketsRequest(voucherBarcode, voucherPin, ticketType.getAreaCategoryCode())))
                                .onErrorResumeNext(e -> {
                                    if (e instanceof VolleyError) {
                                        return Single.error(new Exception(getErrorMessage(getSuccessState((VolleyError) e))));
                                    }

                                    return Single.error(new Exception(getErrorMessage(ExtendedResultCode.UnexpectedError)));
                                });
                    }

                    return Single.error(new Exception(getErrorMessage(ExtendedResultCode.VoucherNotValid)));
                })
                .flatMap(addTicketsResponse -> {
                    // When isBadData holds, the message comes from the response's own extended
                    // result code.
                    if (this.restTicketingApi.isBadData(addTicketsResponse)) {
                        return Single.error(new Exception(getErrorMessage(addTicketsResponse.ExtendedResultCode)));
                    }

                    // This code is checked only after isBadData and is shown with the
                    // duplicate-voucher text. That differs from the too-many-redemptions text that
                    // getErrorMessage gives for it.
                    if (addTicketsResponse.ExtendedResultCode == ExtendedResultCode.NumberOfVoucherRedemptionsExceeded) {
                        return Single.error(new Exception(stringResources.getString(R.string.voucher_failed_duplicate)));
                    }

                    Order outputOrder = addTicketsResponse.Order;

                    // Merges the server's order into the shared OrderState before the voucher
                    // ticket is looked up, so the merge happens even when no ticket matches below.
                    OrderStateUtilsKt.addTicketsFromServer(orderState, outputOrder, currentAvailableTickets);

                    // Only the first session of the order is searched for the voucher. The barcode
                    // must match exactly, including case.
                    Session sessionWithVoucherType = outputOrder.Sessions[0];
                    for (Ticket orderedTicket : sessionWithVoucherType.Tickets) {
                        if (orderedTicket.getBarcode().equals(voucherBarcode)){
                            return Single.just(orderedTicket);
                        }
                    }

                    // Reached when the order holds no ticket with the scanned barcode.
                    return Single.error(new Exception(getErrorMessage(ExtendedResultCode.UnexpectedError)));
                });
    }

    @Override
    public String getErrorMessage(TaskSuccessState errorCode) {
        // Every task state, whether listed or not, gives the same bad-data text.
        switch (errorCode) {
            case FailedNetworkError:
            case FailedBadData:
            case FailedServerError:
            default:
                return stringResources.getString(R.string.bad_data_response);
        }
    }

    @Override
    public String getErrorMessage(ExtendedResultCode errorCode) {
        // Maps voucher-specific result codes to their own texts. Any code not listed, including
        // UnexpectedError, gets the generic unknown-failure text.
        switch (errorCode) {
            case DuplicateVoucher:
                return stringResources.getString(R.string.voucher_failed_duplicate);
            case NumberOfVoucherRedemptionsExceeded:
                return stringResources.getString(R.string.voucher_failed_too_many_redemptions);
            case VoucherNotValid:
                return stringResources.getString(R.string.voucher_failed_invalid);
            case VoucherPinIncorrect:
                return stringResources.getString(R.string.voucher_failed_invalid_pin);
            case VouchersDisallowed:
                return stringResources.getString(R.string.voucher_failed_disallowed);
            case VoucherPinRequired:
                return stringResources.getString(R.string.voucher_failed_invalid_requires_pin);
            default:
                return stringResources.getString(R.string.voucher_failed_unknown);
        }
    }
}
