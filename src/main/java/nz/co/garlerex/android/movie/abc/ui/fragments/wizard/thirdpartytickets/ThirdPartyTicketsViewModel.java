/*
 * Lets the user enter third-party member card numbers for one ticket type. Each card is checked
 * locally, sent to a member ticket validation service and, on approval, turned into a ticket that
 * joins the order and the observable list the screen binds to. setItem must run before submit,
 * because the request, the saved-card lookup and the type passed to the local check all come from
 * the item's ticket type. From submit until either result handler runs, the add button is off,
 * loading is set and window touch is disabled; both handlers turn touch back on. Approved card
 * numbers may be stored per membership name and reloaded into savedCards.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import com.google.inject.Inject;

import java.util.ArrayList;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.TicketListAdapterItem;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList;
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.ThirdPartyMemberScheme;
import unnamed.TicketTypeRequest;
import com.google.common.base.Strings;
import unnamed.Logger;

public class ThirdPartyTicketsViewModel {

    private final OrderState orderState;
    private final IThirdPartyService thirdPartyService;
    private final IErrorPresenter errorPresenter;
    private final IWindowTouchEnableService windowTouchEnableService;
    private final ITicketValidationService ticketValidationService;
    private final IThirdPartyLoyaltyCardStorageService thirdPartyLoyaltyCardStorageService;
    private final SeatingData seatingData;
    private final TicketingSettings ticketingSettings;
    private final StringResources stringResources;

    /**
     * Card being entered; submit sets its hasBeenValidated to null while a request is pending,
     * then the handlers set true on approval and false on rejection or error.
     */
    public final ThirdPartyCardModel currentCard;
    /**
     * Tickets approved on this screen; getRequest counts entries here with the same card to set
     * the requested quantity.
     */
    public final ObservableArrayList<ThirdPartyTicketModel> addedTickets;
    public final ObservableBoolean loading;
    /**
     * Cleared in submit and set again by both result handlers.
     */
    public final ObservableBoolean addedButtonEnabled;
    public final ObservableField<String> informationMessage;
    /**
     * Hidden after an approval and shown again after a request error; a rejected card leaves it
     * unchanged.
     */
    public final ObservableBoolean entryFormVisible;

    /**
     * Set through setItem, which also loads the saved cards; submit and getRequest read its type.
     */
    public TicketListAdapterItem item;
    /**
     * Replaced, not appended to, each time saved card numbers are loaded for the item's membership
     * name.
     */
    public ArrayList<String> savedCards = new ArrayList<>();

    private CurrencyDisplayFormatting currencyDisplayFormatting;
    /**
     * Guards the lazy creation of currencyDisplayFormatting in getCurrencyDisplayFormatter.
     */
    private final Object currencyFormatterLock = new Object();
    private UserSessionProvider userSessionProvider;

    @Inject
    public ThirdPartyTicketsViewModel(OrderState orderState, SeatingData seatingData, IThirdPartyService thirdPartyService, IErrorPresenter errorPresenter, StringResources stringResources, ITicketValidationService ticketValidationService, IWindowTouchEnableService windowTouchEnableService, IThirdPartyLoyaltyCardStorageService thirdPartyLoyaltyCardStorageService, TicketingSettings ticketingSettings, UserSessionProvider userSessionProvider) {
        currentCard = new ThirdPartyCardModel("");
        loading = new ObservableBoolean(false);
        informationMessage = new ObservableField<>("", true);
        addedTickets = new ObservableArrayList<>();
        addedButtonEnabled = new ObservableBoolean(true);
        entryFormVisible = new ObservableBoolean(true);
        this.orderState = orderState;
        this.seatingData = seatingData;
        this.thirdPartyService = thirdPartyService;
        this.errorPresenter = errorPresenter;
        this.stringResources = stringResources;
        this.windowTouchEnableService = windowTouchEnableService;
        this.ticketValidationService = ticketValidationService;
        this.thirdPartyLoyaltyCardStorageService = thirdPartyLoyaltyCardStorageService;
        this.ticketingSettings = ticketingSettings;
        this.userSessionProvider = userSessionProvider;
    }

    public void setItem(TicketListAdapterItem item) {
        this.item = item;

        // Saved cards depend on the item's membership name, so they are reloaded for every new
        // item.
        retrieveSavedCardNumbers();
    }

    /**
     * A price of zero cents is shown as an empty string by formatTicketPrice.
     */
    public void addTicket(Ticket ticket) {
        addedTickets.add(new ThirdPartyTicketModel(
                ticket.getBarcode(),
                formatTicketPrice(ticket.getPriceCents()),
                ticket));
    }

    public void removeTicket(ThirdPartyTicketModel model) {
        // The ticket leaves the order state by id before it leaves the list, then the seats for
        // the indexing session are reset, the same step an approval takes.
        OrderStateUtilsKt.removeTicket(orderState, model.getTicket().getId());
        addedTickets.remove(model);

        seatingData.resetSeatsForSession(orderState.getIndexingSessionId());
    }

    /**
     * Builds a request with one ticket type line carrying the current card; cinema and ticketing
     * session come from the order state and the user session id from the stored session.
     */
    private ValidateMemberTicketRequest getRequest() {
        ValidateMemberTicketRequest request = new ValidateMemberTicketRequest();
        request.CinemaId = orderState.getCinemaId();
        request.SessionId = orderState.getTicketingSessionId();
        request.UserSessionId = userSessionProvider.getStoredUserSessionId();

        ArrayList<TicketTypeRequest> ticketTypes = new ArrayList<>();

        ThirdPartyMemberScheme thirdPartyMemberScheme = new ThirdPartyMemberScheme();

        TicketTypeRequest ticketType = new TicketTypeRequest();
        ticketType.BookingFeeOverride = item.type.getBookingFeeOverridePriceCents();

        // Qty = ticket being added + similar previous cards added
        int previousEntries = 0;
        // Matching trims the entered number and ignores case: with two added tickets on card ab12
        // and the entry "AB12 ", previousEntries is 2 and Qty becomes 3.
        for (ThirdPartyTicketModel t : addedTickets) {
            if (t.getCardMember().equalsIgnoreCase(currentCard.cardNumber.get().trim())) {
                previousEntries++;
            }
        }

        ticketType.Qty = 1 + previousEntries;
        ticketType.TicketTypeCode = item.type.getTicketTypeCode();
        ticketType.PriceInCents = (int) item.type.getPriceInCents();
        ticketType.OptionalAreaCatSequence = 2;
        // A missing optional barcode is sent as an empty string.
        ticketType.OptionalBarcode = item.type.getOptionalBarcode() != null ? item.type.getOptionalBarcode() : "";
        ticketType.LoyaltyRecognitionId = item.type.getLoyaltyRecognitionId();

        // The card is sent upper-cased and trimmed, so " ab12 " is sent as "AB12".
        thirdPartyMemberScheme.MemberCard = currentCard.cardNumber.get().toUpperCase().trim();

        ticketType.ThirdPartyMemberScheme = thirdPartyMemberScheme;

        ticketTypes.add(ticketType);

        // The list holds exactly one entry, so the one-slot array is filled and returned as is.
        request.TicketTypes = ticketTypes.toArray(new TicketTypeRequest[1]);
        return request;
    }

    /**
     * A null or empty card shows an error and sends nothing; the local check then tests one ticket
     * of the item's type, and that service shows its own message for most failures.
     */
    public void submit() {
        if (Strings.isNullOrEmpty(currentCard.cardNumber.get())) {
            errorPresenter.showError(stringResources.getString(R.string.error_no_ticket_number_entered));
            return;
        }

        if (!ticketValidationService.isTicketSelectionValid(item.type, 1)) {
            return;
        }

        // null marks the card as pending, distinct from the false of a failed attempt.
        currentCard.hasBeenValidated.set(null);
        addedButtonEnabled.set(false);

        loading.set(true);
        // Touch stays disabled until one of the two handlers below turns it back on.
        windowTouchEnableService.setWindowTouchEnabled(false);

        ValidateMemberTicketRequest request = getRequest();

        thirdPartyService.validateMemberTickets(request).subscribe(
                response -> handleValidateMemberTicketsResponse(response),
                e -> handleValidateMemberTicketsError(e));
    }

    /**
     * A failed call, unlike a rejection, shows a generic message, reopens the entry form and marks
     * the card as not validated before the error is logged.
     */
    private void handleValidateMemberTicketsError(Throwable e) {
        errorPresenter.showError(R.string.error_something_wrong_try_cheder_booking);

        // Allow further entry if failure occurs
        addedButtonEnabled.set(true);
        entryFormVisible.set(true);

        loading.set(false);
        currentCard.hasBeenValidated.set(false);
        windowTouchEnableService.setWindowTouchEnabled(true);

        Logger.logError(e);
    }

    private void handleValidateMemberTicketsResponse(ValidateMemberTicketResponse response) {
        // Approval needs both a zero result and a non-null approval list; anything else takes the
        // rejection branch.
        if (response.Result == 0 && response.MemberTicketApprovals != null) {
            // The ticket entity is built from the response, then wrapped with the order id and the
            // item's type before it is added.
            unnamed.Ticket ticketEntity = ThirdPartyTicketsUtils.Companion.createTicketEntityFromResponse(response);

            Ticket ticket = new Ticket(ticketEntity, orderState.getOrderId(), item.type);
            addTicket(ticket);

            // Save the valid card against third party name
            handleSuccessfulCardAttempt(
                    response.MemberTicketApprovals.get(0).CardNumber,
                    item.type.getThirdPartyMembershipName());

            entryFormVisible.set(false);
        } else {
            // Special handling for specific errors
            String maxTicketErrorCode = String.valueOf(ResultCode.ThirdPartyMemberTicketNotApproved.getValue());
            // When the extended code equals the not-approved result code as text, the card also
            // shows the MAX EXCEEDED message; the service's error description is shown either way.
            if (response.ExtendedResultCode.equals(maxTicketErrorCode)) {
                currentCard.validationMessage.set("MAX EXCEEDED");
            }

            handleFailedCardAttempt();
            errorPresenter.showError(response.ErrorDescription);
        }

        // Shared by approval and rejection: loading ends, touch returns and the add button is
        // enabled again.
        loading.set(false);
        windowTouchEnableService.setWindowTouchEnabled(true);
        addedButtonEnabled.set(true);
    }

    public String formatTicketPrice(int price) {
        // Zero cents gives an empty string so no price is displayed; other amounts are formatted
        // for the order's cinema.
        if (price == 0) {
            return "";
        }

        return getCurrencyDisplayFormatter().formatCurrency(orderState.getCinemaId(), price);
    }

    private CurrencyDisplayFormatting getCurrencyDisplayFormatter() {
        // The formatter is created once, on first use; the lock stops concurrent callers from
        // creating two.
        synchronized (currencyFormatterLock) {
            if (currencyDisplayFormatting == null) {
                currencyDisplayFormatting = new CurrencyDisplayFormatting("");
            }
            return currencyDisplayFormatting;
        }
    }

    /*
        SAVED CARD FUNCTIONALITY
     */

    private void retrieveSavedCardNumbers() {
        savedCards = thirdPartyLoyaltyCardStorageService.getSavedCardNumbers(
                item.type.getThirdPartyMembershipName());
    }

    private void handleSuccessfulCardAttempt(String cardNumber, String thirdPartyName) {
        // When remembering card numbers is disabled the store call is skipped entirely; otherwise
        // the list is reloaded only when storing reports success.
        if (!ticketingSettings.shouldDisableRememberThirdPartyTicketCardNumbers() &&
                thirdPartyLoyaltyCardStorageService.storeThirdPartyTicketCard(cardNumber, thirdPartyName)) {
            retrieveSavedCardNumbers();
        }

        // Seats for the indexing session are reset after every approval, whether or not the card
        // was stored.
        seatingData.resetSeatsForSession(orderState.getIndexingSessionId());
        currentCard.hasBeenValidated.set(true);
    }

    private void handleFailedCardAttempt() {
        currentCard.hasBeenValidated.set(false);
    }

    /**
     * Exposes the same setting that decides whether approved cards are stored.
     */
    public boolean getDisableRememberThirdPartyTicketCardNumbers() {
        return ticketingSettings.shouldDisableRememberThirdPartyTicketCardNumbers();
    }
}
