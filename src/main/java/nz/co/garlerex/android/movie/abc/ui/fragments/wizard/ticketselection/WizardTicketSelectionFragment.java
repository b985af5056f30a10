/*
 * Ticket-selection step of the booking wizard. It hosts a child ticket list component, plus a
 * footer that holds the next and login buttons, the order total and the order timer. User actions
 * go to the presenter, which drives the screen back through the view interface. On creation the
 * fragment first cancels any existing order through the REST API, and the view is only set up once
 * that cancel succeeds; onResume also sets the view up unless the cancel is still pending. The
 * footer is built in getFooterContent and wired in onCreateFooter, and the presenter is on the
 * event bus only between onResume and onPause.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.databinding.FragmentWizardTicketSelectBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItemMapper;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasConcessions;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.OrTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.UseSeatSelectionTransition;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.TicketListComponent;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.ui.views.OrderTotalView;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;

import org.jdeferred.Promise;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.inject.Inject;
import unnamed.Logger;

/**
 * Plays four roles at once: a wizard step, a collapsing-toolbar client, a footer provider and a
 * progress button. Its widget fields stay null until the matching lifecycle callback fills them.
 */
public class WizardTicketSelectionFragment extends VistaWizardFragment implements ICollapsingToolbarManager.ICollapsingToolbarFragment, IFooter, StatefulProgressButton, WizardTicketSelectionView {
    TicketListComponent mTicketListFragment;
    OrderTotalView totalView;

    @Inject
    private ICollapsingToolbarManager.ICollapsingToolbarManagerProvider collapsingToolbarManagerProvider;

    @Inject
    private BusInterface mBus;

    @Inject
    private IComparatorFactory mComparatorFactory;

    @Inject
    private BookingService bookingService;

    @Inject
    private LoyaltyMemberStorage loyaltyMemberStorage;

    @Inject
    private ConcessionsService concessionsService;

    @Inject
    private ConcessionTabItemMapper concessionTabItemMapper;

    @Inject
    private ICollapsingToolbarUtils collapsingToolbarUtils;

    @Inject
    private FilmDetailProviderFactory mFilmDetailProviderFactory;

    @Inject
    WizardTicketSelectionPresenter mPresenter;

    @Inject
    private PaymentSettings paymentSettings;

    @Inject
    private FilmRepository mFilmRepository;

    @Inject
    private IFooterActivityManager footerActivityManager;

    @Inject
    private IRestTicketingApi restTicketingApi;

    @Inject
    private SeatingData seatingData;

    private static final String SCROLL_OFFSET_KEY = "scrollOffsetKey";
    /**
     * Read back from the saved bundle in onActivityCreated and written out again in
     * onSaveInstanceState.
     */
    private int scrollOffset = 0;
    /**
     * True while the cancelOrder request from onCreate is outstanding. onResume checks it so it
     * does not set up the view before the cancel has finished.
     */
    private boolean isCancellingOrder = false;

    /**
     * Captured once in onCreate. It picks the toolbar scroll mode and decides whether scroll state
     * is saved and restored.
     */
    private int currentOrientation;

    private static final String TAG_TICKET_LIST_FRAGMENT = "tag_Ticket_List_Fragment";

    private OrderTimerViewHelper orderTimerHelper;
    private OrderTimeout orderTimeout;

    private ProgressBar mNextButtonSpinner;
    private View signinView;

    /**
     * Handed to the child ticket list in createComponents. Selection and voucher events are
     * forwarded to the presenter, while barcode and list-loaded events are handled here.
     */
    private final TicketListAdapter.TicketSelectionChangeListener mTicketSelectionChangeListener = new TicketListAdapter.TicketSelectionChangeListener() {
        @Override
        public void handleTicketSelectionChanged(TicketType type, int previous, int newTicketTypeSelection) {
            // Passes the old and new counts for the type; the presenter adds or removes the
            // difference.
            mPresenter.handleTicketSelectionChanged(type, previous, newTicketTypeSelection);
        }

        @Override
        public void notifyVoucherAdded() {
            mPresenter.notifyVoucherAdded();
        }

        @Override
        public void notifyVoucherRemoved() {
            mPresenter.notifyVoucherRemoved();
        }

        @Override
        public void notifyBarcodeScanSuccessful() {
            mTicketListFragment.handleBarcodeScanSuccessful();
        }

        @Override
        public void requestLogin(TicketType preLoginTicketToIncrement) {
            // The ticket type may be null for a plain sign-in. If it is given, the presenter may
            // add that ticket once login completes.
            mPresenter.onLoginButtonClick(preLoginTicketToIncrement);
        }

        @Override
        public void notifyTicketListLoaded() {
            // Once the list has loaded, refreshes the totals and the next button and clears any
            // voucher input.
            updateTotals();
            updateNextButton();
            clearVoucherFields();
        }
    };
    private ViewGroup footer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only here, so later code sees the orientation this instance was created in.
        currentOrientation = getResources().getConfiguration().orientation;

        // Cancel any existing order before the view is set up.
        isCancellingOrder = true;
        // setupView runs only when the cancel succeeds. On failure the error is shown in the
        // ticket list, but only if createComponents (called from onActivityCreated) has already
        // created it. The always block clears the flag in both cases, so later onResume calls set
        // up the view themselves.
        restTicketingApi.cancelOrder().done((result) -> {
            setupView();
        }).fail((error) -> {
            Logger.logError(error);
            if (mTicketListFragment != null)
                mTicketListFragment.displayErrorState(error);
        }).always((state, result, error) -> {
            isCancellingOrder = false;
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWizardTicketSelectBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_ticket_select, container, false);

        // Binds the order timer display to the badge view of the inflated layout; resumeTimer
        // later takes its text view from this helper.
        orderTimerHelper = new OrderTimerViewHelper(binding.badge);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the film for the current order and sets up the collapsing toolbar with it.
        setupCollapsingToolBar();

        if (savedInstanceState != null)
            scrollOffset = savedInstanceState.getInt(SCROLL_OFFSET_KEY);

        // Must run before the presenter gets the view, because the presenter's callbacks reach
        // into the ticket list component.
        createComponents(savedInstanceState);

        // The in-progress flag comes from the wizard's saved state. While it is true, the
        // presenter keeps the login button hidden and does not update the next button.
        mPresenter.setView(this, getSavedState() != null && getSavedState().inProgress);
    }

    private void setupCollapsingToolBar() {
        // The result is handled on the main thread, and load errors are ignored, so the toolbar
        // simply stays unconfigured.
        mFilmRepository.getFilmById(mOrderState.getFilmId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        film -> collapsingToolbarUtils.setupCollapsingToolbarWithFilm(
                                film,
                                false,
                                collapsingToolbarManagerProvider.getCollapsingToolbarManagerForCurrentActivity()
                        ),
                        error -> { }
                );
    }

    /**
     * Replaces any running timer with a new one, so at most one timer is held in orderTimeout.
     */
    private void resumeTimer() {
        // The timer only runs once the footer has been created.
        if (mNextButton == null) return;
        OrderTimeout.cancelTimer(orderTimeout);
        // The last argument is true when no loyalty member is logged in.
        orderTimeout = OrderTimeout.resumeTimer(getFragmentManager(), mOrderState, paymentSettings, orderTimerHelper.getTimerTextView(), getContext(), !loyaltyMemberStorage.isMemberLoggedIn());
        orderTimerHelper.refreshState(orderTimeout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the cancel is pending, its done callback calls setupView instead. If the cancel
        // already finished before this point, setupView runs both there and here.
        if (!isCancellingOrder)
            setupView();
        footerActivityManager.displayFooter(getActivity(), this, true);
        // Registering the presenter lets its settings-updated and logout handlers receive events;
        // onPause unregisters it.
        mBus.register(mPresenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the footer views and stops the timer. onResume builds the footer again through
        // footerActivityManager.
        removeFooter();
        OrderTimeout.cancelTimer(orderTimeout);
        mBus.unregister(mPresenter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SCROLL_OFFSET_KEY, scrollOffset);
    }

    @Override
    public Promise<State, String, Progress> nextAction() {
        // Resets the order timeout value before the base class moves on to the next step.
        OrderTimeout.resetTimeoutValue(mOrderState, paymentSettings);
        return super.nextAction();
    }


    /*
    ------------------------------------  Internal  -------------------------------------
     */

    private void setupView() {
        // The presenter can lack a view if the cancel callback fires before onActivityCreated has
        // attached one. In that case it is attached with inProgress set to true, which hides the
        // login button until a next-button request completes.
        if (!mPresenter.hasView())
            mPresenter.setView(this, true);

        mPresenter.onViewReady();
    }

    private void refreshTotal() {
        // The second argument is true when the total including the override fee is higher than the
        // plain total, for example 1250 cents against 1200 cents.
        if (totalView != null)
            totalView.update(false, mOrderState.getOrderTotalInCentsIncludingOverrideFeeOnly() > getOrderState().getOrderTotalInCents());

        updateNextButton();
    }


    @Override
    public void createComponents(Bundle savedInstanceState) {
        // On first creation a new component is added under a tag. After recreation the child
        // fragment manager restores it, and it is found by that same tag.
        if (savedInstanceState == null) {
            final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            mTicketListFragment = TicketListComponent.newInstance();
            fragmentTransaction.replace(R.id.ticket_list_container, mTicketListFragment, TAG_TICKET_LIST_FRAGMENT);

            fragmentTransaction.commit();
        } else {
            mTicketListFragment = (TicketListComponent) getChildFragmentManager().findFragmentByTag(TAG_TICKET_LIST_FRAGMENT);
        }
        // Set in both branches, so a restored component also reports selection changes to this
        // fragment.
        mTicketListFragment.setTicketSelectionChangeListener(mTicketSelectionChangeListener);

    }

    @Override
    public Button getButton() {
        // Returns null until getFooterContent has run.
        return mNextButton;
    }

    @Override
    public ProgressBar getProgressBar() {
        return mNextButtonSpinner;
    }

    @Override
    public void setLoginButtonVisibility(int visibility) {
        // signinView is null until the footer layout has been inflated.
        if (signinView == null)
            return;
        signinView.setVisibility(visibility);
    }

    @Override
    public void reloadTicketList() {
        mTicketListFragment.reloadTickets();
    }

    @Override
    public void setNextButtonEnabled() {
        if (mNextButton == null)
            return;
        // Enabled only when ticketsAddedToOrder reports tickets in the order.
        mNextButton.setEnabled(ticketsAddedToOrder());
    }

    @Override
    public void disableTicketListControls() {
        mTicketListFragment.disableControls();
    }

    @Override
    public void enableTicketListControls() {
        mTicketListFragment.enableControls();
    }

    @Override
    public void updateTotals() {
        refreshTotal();
    }

    @Override
    public void commitChanges() {
        // Nothing to do
    }

    @Override
    public View getFooterContent(final LayoutInflater inflater) {
        // Inflated without a parent. The button, spinner and sign-in fields are assigned first, so
        // that updateNextButton, setNextButtonEnabled and resumeTimer below can see them.
        View content = inflater.inflate(R.layout.fragment_wizard_ticket_select_footer, null);
        mNextButton = content.findViewById(R.id.next);
        mNextButtonSpinner = content.findViewById(R.id.progress_spinner);
        signinView = content.findViewById(R.id.login);
        updateNextButton();

        totalView = content.findViewById(R.id.total);

        setNextButtonEnabled();
        // The timer is started here and not in onResume, because resumeTimer needs the footer's
        // next button to exist.
        resumeTimer();
        return content;
    }

    @Override
    public void onCreateFooter(final ViewGroup footer) {
        // The footer container is kept so that removeFooter can empty it in onPause.
        this.footer = footer;
        // Click listeners are attached only to views that getFooterContent found.
        if (signinView != null)
            signinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null marks this as a plain sign-in, with no ticket to add after
                    // login.
                    mPresenter.onLoginButtonClick(null);
                }
            });

        if (mNextButton != null)
            mNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onNextButtonClick();
                }
            });

        // Called here because signinView now exists; earlier calls from the presenter return early
        // while it is null.
        mPresenter.updateLoginButtonState();
    }

    private void removeFooter() {
        if (footer != null)
            footer.removeAllViews();
    }


    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        // Landscape shows the toolbar collapsed. Every other value, including an undefined
        // orientation, shows it expanded.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ToolbarScrollMode.Collapsing_Show_Collapsed;
        } else {
            return ToolbarScrollMode.Collapsing_Show_Expanded;
        }
    }

    @Override
    public boolean saveScrollStateOnPause() {
        // Scroll state is kept across pause and resume only in portrait;
        // restoreScrollStateOnResume uses the same test.
        return currentOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        return currentOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void clearVoucherFields() {
        if (mTicketListFragment != null)
            mTicketListFragment.clearVoucherFields();
    }

    @Override
    public Single<Boolean> shouldShowOrderSummary() {
        // Wraps the promise-based transition check in an RxJava Single. It emits the negation of
        // what isAllowed resolves with, so true means the combined check over seat selection and
        // concessions came back false.
        return Single.create(emitter ->
            new OrTransition(
                    new UseSeatSelectionTransition(mOrderState, seatingData),
                    new HasConcessions(concessionsService, mOrderState, concessionTabItemMapper))
                    .isAllowed()
                    .done(shouldShowAlone -> {
                        // The disposal checks stop a result or error being emitted to a subscriber
                        // that has already disposed.
                        if (!emitter.isDisposed()) {
                            emitter.onSuccess(!shouldShowAlone);
                        }
                    })
                    .fail(errorMessage -> {
                        if (!emitter.isDisposed()) {
                            // The string error message is wrapped in a Throwable, because Single
                            // errors must be Throwables.
                            emitter.onError(new Throwable(errorMessage));
                        }
                    })
        );
    }
}
