/*
 * Holds the ticket-selection logic behind the fragment's view interface. It turns count changes
 * into ticket adds and removes on the shared order state, resetting seat data each time. It also
 * remembers a ticket type chosen before login and adds it once the login is detected. The next
 * button runs addTickets on the ticketing service and then the view's nextAction. The mInProgress
 * flag hides the login button and holds back next-button updates, and setView must be called
 * before onViewReady, which uses the view without a null check.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.ITicketingService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;

import org.jdeferred.DonePipe;

import com.squareup.otto.Subscribe;
import com.google.inject.Inject;

public class WizardTicketSelectionPresenter {
    private final ITicketingService ticketingService;
    private WizardTicketSelectionView mView;

    /**
     * Set by setView and by the next-button flow; while true, the login button is hidden and
     * updateNextButton does nothing.
     */
    private boolean mInProgress;
    /**
     * The login state last seen. onViewReady compares it with the service to detect a fresh login.
     */
    private boolean isLoggedIn;
    private final IErrorPresenter mErrorPresenter;
    private final NavigationController navigationController;
    private final LoyaltyService mLoyaltyService;
    private final AppSettings mSettings;
    private final OrderState mOrderState;
    public final IAnalyticsService analyticsService;
    private final SeatingData seatingData;
    private final TicketTypeRepository ticketRepository;
    /**
     * A ticket type picked before signing in, added on the member's behalf once login is detected,
     * then cleared.
     */
    private TicketType preLoginTicketToIncrement = null;
    private final ITicketValidationService mTicketValidationService;

    @Inject
    public WizardTicketSelectionPresenter(
            NavigationController navigationController,
            IErrorPresenter errorPresenter,
            LoyaltyService loyaltyService,
            AppSettings settings,
            OrderState orderState,
            SeatingData seatingData,
            ITicketingService ticketingService,
            ITicketValidationService ticketValidationService,
            IAnalyticsService analyticsService,
            TicketTypeRepository ticketRepository) {
        this.navigationController = navigationController;
        this.mErrorPresenter = errorPresenter;
        this.mLoyaltyService = loyaltyService;
        this.mSettings = settings;
        this.mOrderState = orderState;
        this.seatingData = seatingData;
        this.ticketingService = ticketingService;
        this.mTicketValidationService = ticketValidationService;

        // Captured at construction, so a login before the first onViewReady is not treated as a
        // new login.
        isLoggedIn = mLoyaltyService.isMemberLoggedIn();
        this.analyticsService = analyticsService;
        this.ticketRepository = ticketRepository;
    }

    public void setView(WizardTicketSelectionView view, boolean inProgress) {
        mView = view;
        mInProgress = inProgress;
    }

    public void onViewReady() {
        // Login state has toggled from not logged in to logged in
        if (!isLoggedIn && mLoyaltyService.isMemberLoggedIn()) {
            isLoggedIn = true;
            mOrderState.clearTickets();
            // Have they already selected this ticket type prior to logging in? Attempt to add it on their behalf..
            if (preLoginTicketToIncrement != null
                    && mTicketValidationService.isTicketSelectionValid(preLoginTicketToIncrement, 1)) {
                mOrderState.addTicket(new Ticket(mOrderState.getOrderId(), preLoginTicketToIncrement));
            }
            // Cleared even when validation rejected the ticket, so it is never retried.
            preLoginTicketToIncrement = null;
        }
        mView.reloadTicketList();
        mView.enableTicketListControls();
        updateNextButton();
        updateTotals();
        updateLoginButtonState();
    }

    private void enableControlsAndHideProgress() {
        mInProgress = false;
        updateLoginButtonState();
        // Passes the generic unspecified-error string id to the view.
        mView.hideProgress(R.string.message_error_unspecified);
        mView.updateTotals();
        mView.enableTicketListControls();
    }

    private void disableControlsAndShowProgress() {
        mInProgress = true;
        updateLoginButtonState();
        mView.showProgress();
        mView.disableTicketListControls();
    }


    public void onNextButtonClick() {
        disableControlsAndShowProgress();
        // Moves to the next wizard step only after the tickets are added. The fail handler is
        // attached to the piped promise, so it sees a rejection from either addTickets or
        // nextAction. The always block re-enables the controls whatever the outcome.
        ticketingService.addTickets()
                .then((DonePipe<Boolean, State, String, Progress>) result -> mView.nextAction())
                .fail(mErrorPresenter::showError)
                .always((state, result, reject) -> enableControlsAndHideProgress());
    }

    public void onLoginButtonClick(TicketType preLoginTicketToIncrement) {
        // A null type means the plain sign-in button. A type counts as a third-party member ticket
        // only when its flag is exactly true; null counts as false. Those tickets are neither
        // remembered nor tracked, but the login screen is still shown.
        if (preLoginTicketToIncrement == null)
            VistaAnalytics_ViewModelExtensionsKt.trackTicketsSignIn(this);
        else if (preLoginTicketToIncrement.isThirdPartyMemberTicket() == null
                || !preLoginTicketToIncrement.isThirdPartyMemberTicket()) {
            this.preLoginTicketToIncrement = preLoginTicketToIncrement;
            VistaAnalytics_ViewModelExtensionsKt.trackTeaserTicketSignIn(this);
        }
        navigationController.showLogin();

        mView.clearVoucherFields();
    }

    public void handleTicketSelectionChanged(TicketType ticketType, int oldValue, int newValue) {

        // For example, going from 2 to 5 adds 3 tickets, going from 4 to 1 removes 3, and equal
        // counts change nothing.
        int deltaValue = newValue - oldValue;

        if (deltaValue > 0) {
            addTickets(ticketType, deltaValue);
        } else if (deltaValue < 0) {
            removeTickets(ticketType, -deltaValue);
        }
    }

    public void addTickets(TicketType ticketType, int deltaValue) {
        for (int index = 0; index < deltaValue; index++) {
            // Checked on each pass, so third-party member tickets are never added here, yet seat
            // data is still reset and the view is still refreshed.
            if ((ticketType.isThirdPartyMemberTicket() == null || !ticketType.isThirdPartyMemberTicket()))
                mOrderState.addTicket(new Ticket(mOrderState.getOrderId(), ticketType));
        }

        // Any change to the ticket count discards the seats held for the session, so seats have to
        // be chosen again.
        seatingData.resetSeatsForSession(mOrderState.getIndexingSessionId());
        onTicketSelectionChanged();
    }

    public void removeTickets(TicketType ticketType, int deltaValue) {
        OrderStateUtilsKt.removeTicketsOfType(mOrderState, ticketType, deltaValue);

        seatingData.resetSeatsForSession(mOrderState.getIndexingSessionId());

        // Removal also clears the selected seats on the order, which adding does not do.
        mOrderState.getSelectedSeats().setSelectedSeats(null);
        onTicketSelectionChanged();
    }

    public void notifyVoucherAdded() {
        onTicketSelectionChanged();
    }

    public void notifyVoucherRemoved() {
        onTicketSelectionChanged();
    }

    public boolean isCompleted() {
        // Complete as soon as at least one ticket is selected.
        return mOrderState.getSelectedTickets().size() > 0;
    }

    public void updateLoginButtonState() {
        if (mView == null) return;

        // The button is visible only when loyalty is enabled, no member is loaded and no request
        // is in progress; in every other case it is hidden.
        if (!mSettings.getLoyaltyEnabled()) {
            mView.setLoginButtonVisibility(View.GONE);
        } else {
            if (mLoyaltyService.getLoyaltyMember() != null) {
                mView.setLoginButtonVisibility(View.GONE);
            } else {
                if (mInProgress) {
                    mView.setLoginButtonVisibility(View.GONE);
                } else {
                    mView.setLoginButtonVisibility(View.VISIBLE);
                }
            }
        }
    }

    public boolean hasView() {
        return mView != null;
    }

    /**
     * Delivered only while the fragment has this presenter registered on the bus.
     */
    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        updateTotals();
    }

    @Subscribe
    public void onLoyaltyMemberLoggedOutEvent(LoyaltyMemberLoggedOutEvent event) {
        // Resetting the flag lets a later login be detected again in onViewReady.
        isLoggedIn = false;
        updateLoginButtonState();
    }

    private void updateNextButton() {
        // Skipped while a request is in progress, so the button state is not changed mid-request.
        if (!mInProgress && mView != null)
            mView.setNextButtonEnabled();
    }

    private void updateTotals() {
        if (mView != null)
            mView.updateTotals();
    }

    private void onTicketSelectionChanged() {
        updateNextButton();
        updateTotals();
    }
}
