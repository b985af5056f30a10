/*
 * Runs the ticket-type selection list for one session. It loads ticket types from the repository,
 * filters and sorts them into list items, and rebuilds the order state's selected tickets to
 * match. It then shows a film heading, normal ticket rows, third-party member ticket rows and an
 * optional voucher entry cell. View holders and the voucher entry view model call back into the
 * adapter, and the adapter relays quantity, login, voucher and scan events to a
 * TicketSelectionChangeListener, which must be set before tickets load. Every Rx subscription made
 * by binding, loading and the voucher view model is collected in one CompositeDisposable.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.AccessibilityInfoViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.NormalTicketSelectionViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.ThirdPartyTicketSelectionViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.TicketSelectionHeadingViewHolder;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ChildTicket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.predicates.DefaultTicketPredicate;
import nz.co.garlerex.android.movie.abc.predicates.LoyaltyTicketsPredicate;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.DetailProviderArguments;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyLoyaltyCardStorageService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IWindowTouchEnableService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyAddSavedCardDialog;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartySavedCardsDialog;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryView;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;
import nz.co.garlerex.android.movie.mobileApi.models.GeneralConnectionError;

import io.reactivex.disposables.CompositeDisposable;
import com.google.common.collect.Collections2;
import com.google.common.base.Predicate;
import com.google.zxing.integration.android.IntentIntegrator;
import unnamed.Logger;
import com.google.common.collect.Lists;
import com.google.zxing.integration.android.IntentResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.squareup.otto.Subscribe;
import unnamed.TicketCategory;

/**
 * Adapter over TicketListAdapterItem rows, where a VoucherHeadingItem in the data marks the
 * voucher entry cell. It also serves as listener for both ticket view holders and as control
 * manager and result listener for the voucher entry view model, which is why it is passed as this
 * several times when the voucher view is built.
 */
@SuppressLint("DefaultLocale")
public class TicketListAdapter extends VistaAdapter<TicketListAdapter.TicketListAdapterItem, RecyclerView.ViewHolder> implements NormalTicketSelectionViewHolder.Listener, ThirdPartyTicketSelectionViewHolder.Listener, TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener, TicketVoucherEntryViewModelImpl.UserControlManager, TicketVoucherEntryViewModelImpl.VoucherResultListener {

    private static final String TAG = "TicketListAdapter";

    /**
     * View type ids returned by getItemViewType and switched on when creating and binding holders.
     * For header positions the view type is the header object itself cast to Integer, so headers
     * must be stored as one of these Integer values.
     */
    private static final int VIEW_TYPE_NORMAL_TICKET = 3;
    private static final int VIEW_TYPE_VOUCHER_ENTRY_ITEM = 2;
    private static final int VIEW_TYPE_THIRD_PARTY_TICKET = 4;

    public static final int VIEW_TYPE_TICKET_HEADER = 0;
    public static final int VIEW_TYPE_ACCESSIBILITY = 1;

    /**
     * Footer positions get this type; onCreateViewHolder builds them through its default branch as
     * a normal ticket holder, and onBindViewHolder binds nothing for them.
     */
    public static final int VIEW_TYPE_TICKET_FOOTER = 5;

    @Inject
    private CinemaService cinemaService;

    @Inject
    private FilmRepository filmRepository;

    @Inject
    private TicketTypeRepository ticketTypeRepository;

    @Inject
    private TicketingSettings ticketingSettings;

    @Inject
    private TicketingSettings mTicketingSettings;

    @Inject
    private ITicketValidationService ticketValidationService;

    @Inject
    private IVoucherService voucherService;

    @Inject
    private FeeService feeService;

    /**
     * Replaced each time a voucher entry holder is created and null until then. clearVoucherField
     * and refreshData check for null, while the barcode result and voucher confirmation callbacks
     * use it directly, so those rely on the cell already existing.
     */
    private TicketVoucherEntryViewImpl voucherView;
    /**
     * When set, getVoucherStateData reads the state from the live voucher view instead of the
     * stored copy.
     */
    private VoucherEntryCellHolder voucherEntryCellHolder;
    @Inject
    private VoucherSettings mVoucherSettings;

    @Inject
    private LoyaltyMemberStorage mLoyaltyMemberStorage;
    @Inject
    private LoyaltySettings mLoyaltySettings;

    @Inject
    private IThirdPartyService thirdPartyService;

    @Inject
    private IThirdPartyLoyaltyCardStorageService thirdPartyLoyaltyCardStorageService;

    @Inject
    private IWindowTouchEnableService windowTouchEnableService;

    @Inject
    private BarcodeScanner barcodeScanner;

    @Inject
    private StringResources stringResources;

    /**
     * Shared order: refreshData rewrites its ticket list, third-party changes add to it, and the
     * header reads the film id from it.
     */
    @Inject
    private OrderState mOrderState;

    @Inject
    private SeatingData seatingData;

    @Inject
    private FilmDetailProviderFactory filmDetailProviderFactory;

    @Inject
    private NavigationController navigationController;

    @Inject
    private LoyaltyRepository loyaltyRepository;

    @Inject
    private IRestTicketingApi restTicketingApi;

    @Inject
    private UiFlowSettings uiFlowSettings;

    /**
     * Session whose ticket types are loaded; reloadTickets refuses to load when it is null or
     * empty.
     */
    private final String mSessionId;
    private TicketSelectionChangeListener mTicketSelectionChangeListener;

    private ITicketListScrollManager ticketListScrollManager;
    /**
     * Copy of the voucher entry state that outlives the voucher cell. It is restored into each
     * newly created voucher view, refreshed from the live view on every state-change callback, and
     * written directly by barcode scan results.
     */
    private TicketVoucherEntryViewModel.VoucherEntryStateData voucherEntryStateData;
    @Inject
    private IErrorPresenter mErrorPresenter;

    /**
     * Placeholder row built on an empty ticket type; refreshData appends it last when vouchers are
     * on, and it becomes the voucher entry cell.
     */
    private VoucherHeadingItem mVoucherGroup;

    private final Object currencyFormatterLock = new Object();

    /**
     * Collects header-binding, ticket-loading and voucher view model subscriptions so they can all
     * be disposed together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public TicketListAdapter(Activity activityContext, ViewGroup emptyViewContainer, String sessionId, TicketVoucherEntryViewModel.VoucherEntryStateData voucherEntryStateData, ITicketListScrollManager ticketListScrollManager) {
        super(activityContext, emptyViewContainer);
        mSessionId = sessionId;
        this.voucherEntryStateData = voucherEntryStateData;
        this.ticketListScrollManager = ticketListScrollManager;
        // Created once, so every refresh appends the same placeholder instance rather than a new
        // one.
        mVoucherGroup = new VoucherHeadingItem(TicketType.Companion.createEmptyTicketType());
    }


    /**
     * Prefers the live voucher cell's state, though its holder returns null if the item view is
     * not a TicketVoucherEntryView. Before any cell exists, it falls back to the stored state, or
     * to a fresh empty state when none was passed to the constructor.
     */
    public TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherStateData() {

        TicketVoucherEntryViewModel.VoucherEntryStateData voucherEntryStateData = null;
        // lookup View

        if (voucherEntryCellHolder != null) {
            voucherEntryStateData = voucherEntryCellHolder.getVoucherEntryStateData();
        } else {
            voucherEntryStateData = this.voucherEntryStateData != null ? this.voucherEntryStateData : new TicketVoucherEntryViewModel.VoucherEntryStateData();
        }
        return voucherEntryStateData;
    }

    /**
     * Keeps the stored copy in step with the live view, so the state can be restored if the
     * voucher cell is recreated.
     */
    @Override
    public void onVoucherEntryStateDataChanged() {
        this.voucherEntryStateData = getVoucherStateData();
    }

    /**
     * Handles activity results posted on the event bus. Only RESULT_OK results are used, and only
     * when the zxing IntentIntegrator recognises them as its own scan result; for any other
     * request it returns null and the event is ignored.
     */
    @Subscribe
    public void onActivityResultEvent(ActivityResultEvent event) {
        Logger.info("Activity Result received: %d -> %d", event.requestCode, event.resultCode);

        if (event.resultCode == Activity.RESULT_OK) {

            IntentResult scanResult = IntentIntegrator.parseActivityResult(event.requestCode, event.resultCode, event.data);
            if (scanResult != null) {
                String barcode = scanResult.getContents();
                Logger.info("Barcode scanned: %s", barcode);
                // The barcode is written into the stored state, not the view, and the whole state
                // is then pushed into the view so the chosen focus flag takes effect.
                voucherEntryStateData.barcode = barcode;

                // set the focus here for fields as needed
                if (mVoucherSettings.isVoucherPinRequired()) {
                    voucherEntryStateData.isPinFieldFocused = true;
                } else {
                    voucherEntryStateData.isBarcodeFieldFocused = true;
                }
                voucherView.restoreVoucherEntryState(voucherEntryStateData);

                mTicketSelectionChangeListener.notifyBarcodeScanSuccessful();
            }
        }
    }

    @Override
    public void handleRemoveVoucherFailed(String failMessage) {
        // Redraws the rows before showing the message through the error presenter; an invalid
        // voucher result is handled the same way.
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
        mErrorPresenter.showError(failMessage);
    }

    @Override
    public void handleInvalidVoucherResult(String failMessage) {
        // currently just display the error to user
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
        mErrorPresenter.showError(failMessage);
    }

    @Override
    public void confirmVoucherRemoval() {
        // A missing listener is skipped here, and the voucher view still reloads its voucher list
        // afterwards.
        if (mTicketSelectionChangeListener != null) {
            mTicketSelectionChangeListener.notifyVoucherRemoved();
        }

        voucherView.reloadVouchers();
    }

    @Override
    public void confirmVoucherAddition() {
        if (mTicketSelectionChangeListener != null) {
            mTicketSelectionChangeListener.notifyVoucherAdded();
        }

        voucherView.reloadVouchers();
        // Scrolls to the last position, getItemCount() - 1, because refreshData appends the
        // voucher item after the sorted ticket rows.
        ticketListScrollManager.scrollToPosition(getItemCount() - 1);
    }

    /**
     * Disable controls on request.  {@link TicketVoucherEntryViewModelImpl.UserControlManager}
     *
     */
    @Override
    public void disableControls() {
        // The hosting activity must implement ITouchEnabler, or this cast throws
        // ClassCastException; the list is redrawn after touch is turned off.
        ITouchEnabler touchEnabler = (ITouchEnabler) getActivityContext();
        touchEnabler.setTouchEnabled(false);

        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    @Override
    public void enableControls() {
        // Same cast as in disableControls: the activity must implement ITouchEnabler to turn touch
        // back on.
        ITouchEnabler touchEnabler = (ITouchEnabler) getActivityContext();
        touchEnabler.setTouchEnabled(true);

        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }


    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        synchronized (currencyFormatterLock) {

        }
        populateAdapterFromDataProvider();
    }


    //region Recyclerview implementation

    @Override
    public void populateAdapterFromDataProvider() {
        // not used in this context
    }


    /**
     * Builds a holder for each view type. Header, accessibility and ticket holders come from their
     * own factories, and the ticket holders get this adapter as their listener.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @IntRange(from = 0) int viewType) {
        switch (viewType) {
            case VIEW_TYPE_TICKET_HEADER:
                return TicketSelectionHeadingViewHolder.Companion.create(parent);
            case VIEW_TYPE_NORMAL_TICKET:
                return NormalTicketSelectionViewHolder.Companion.create(parent, this);
            case VIEW_TYPE_THIRD_PARTY_TICKET:
                return ThirdPartyTicketSelectionViewHolder.Companion.create(parent, this);
            case VIEW_TYPE_ACCESSIBILITY:
                return AccessibilityInfoViewHolder.Companion.create(parent);
            case VIEW_TYPE_VOUCHER_ENTRY_ITEM:
                // Each voucher holder gets a fresh TicketVoucherEntryViewImpl, which replaces
                // voucherView. The adapter is passed three times, as user control manager, voucher
                // result listener and state-change listener.
                voucherView = new TicketVoucherEntryViewImpl(getActivityContext(),
                                                             mVoucherSettings,
                                                             voucherService,
                                                             this,
                                                             this,
                                                             barcodeScanner,
                                                             stringResources,
                                                             this,
                                                             mOrderState,
                                                             feeService,
                                                             seatingData,
                                                             ticketTypeRepository);
                // Restores the saved state right after construction, so input typed before the
                // cell was recycled or rebuilt reappears.
                voucherView.restoreVoucherEntryState(voucherEntryStateData);
                // The entry's subscriptions end with the adapter's, when the list is destroyed.
                disposables.add(voucherView.getViewModel().disposables);
                // Keeping the holder lets getVoucherStateData read the state straight from this
                // live view.
                voucherEntryCellHolder = new VoucherEntryCellHolder(voucherView);
                return voucherEntryCellHolder;
            default:
                // Any other view type, the footer included, gets a normal ticket holder.
                return NormalTicketSelectionViewHolder.Companion.create(parent, this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketListAdapterItem item;
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_TICKET_HEADER:
                // The header is filled asynchronously. The cinema lookup for the film runs first;
                // the film is then fetched by id, and on the main thread its title and session
                // detail are bound. If the film is null the holder is left as it was, and errors
                // only reach the logger. Each bind adds another subscription to disposables.
                String filmId = mOrderState.getFilmId();
                disposables.add(RxHelperKt.asRx(() -> cinemaService.getCinemasForFilm(filmId))
                                          .flatMap(cinemas -> {
                                              return filmRepository.getFilmById(filmId);
                                          })
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(film -> {
                                              String filmDetail = filmDetailProviderFactory.getFilmDetailProvider(new DetailProviderArguments(FilmDetailProviderFactory.FilmDetailProviderType.TicketSessionDetailProvider)).getFilmDetail(film);
                                              if (film != null) {
                                                  ((TicketSelectionHeadingViewHolder) holder).bind(film.getTitle(), filmDetail);
                                              }
                                          }, Logger::logError));

                break;
            // Ticket rows bind the list item, which carries the ticket type and quantity.
            case VIEW_TYPE_THIRD_PARTY_TICKET:
                item = getItem(position);
                ((ThirdPartyTicketSelectionViewHolder) holder).bind(item);
                break;
            case VIEW_TYPE_NORMAL_TICKET:
                item = getItem(position);
                ((NormalTicketSelectionViewHolder) holder).bind(item);
                break;
            // Accessibility and voucher cells need no binding; the voucher view carries its own
            // state, restored when it was created.
            case VIEW_TYPE_ACCESSIBILITY:
            case VIEW_TYPE_VOUCHER_ENTRY_ITEM:
                break;
        }
    }


    //endregion

    //region listener implementation

    @Override
    public void ticketQuantityChanged(TicketType type, int previousQuantity, int newQuantity) {
        // The change reaches the listener only when the listener is set and the validation service
        // accepts the new quantity for this type. The list is redrawn in every case, so all rows
        // are rebound.
        if (mTicketSelectionChangeListener != null) {
            if (ticketValidationService.isTicketSelectionValid(type, newQuantity)) {
                mTicketSelectionChangeListener.handleTicketSelectionChanged(type, previousQuantity, newQuantity);
            }
        }
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    @Override
    public void loginRequest(TicketType ticketType) {
        mTicketSelectionChangeListener.requestLogin(ticketType);
    }

    //endregion

    //region ThirdPartyTicketSelectionViewHolder.Listener implementation
    @Override
    public void onAddThirdPartyTicket(TicketListAdapterItem item, ThirdPartyTicketsViewModel viewModel) {
        // Clears the current card entry before either dialog opens, so no number or message from
        // an earlier add carries over.
        viewModel.currentCard.cardNumber.set("");
        viewModel.currentCard.hasBeenValidated.set(false);
        viewModel.currentCard.validationMessage.set("");

        // A logged-in member adding a members-only type gets their own card number prefilled,
        // unless that number is already among the saved cards.
        if (mLoyaltyMemberStorage.isMemberLoggedIn() && item.type.isAvailableForLoyaltyMembersOnly()) {
            if (!viewModel.savedCards.contains(mLoyaltyMemberStorage.getLoyaltyMember().getCardNumber())) {
                viewModel.currentCard.cardNumber.set(mLoyaltyMemberStorage.getLoyaltyMember().getCardNumber());
            }
        }

        // With no saved cards the add-card dialog opens directly; otherwise the saved-cards list
        // opens first.
        if (viewModel.savedCards.isEmpty()) {
            new ThirdPartyAddSavedCardDialog(getActivityContext(), viewModel).show();
        } else {
            new ThirdPartySavedCardsDialog(getActivityContext(), viewModel).show();
        }
    }



    @Override
    public void onThirdPartyTicketsChange(TicketListAdapterItem item, ThirdPartyTicketsViewModel viewModel) {
        // Compares the order's count of this type with the view model's added list. With none in
        // the order, the newest added ticket is pushed and reported as 0 to 1. With fewer in the
        // order than added, the newest is pushed and reported as count to list size. An empty list
        // is reported as 1 to 0; otherwise only the totals refresh. Example: order holds 2, list
        // holds 3, so the last added ticket goes in and 2 to 3 is reported.
        int count = OrderStateUtilsKt.getCountOfType(mOrderState, item.type);
        if (count == 0) {
            addTicketToOrderState(viewModel, item.type);
            mTicketSelectionChangeListener.handleTicketSelectionChanged(item.type, 0, 1);
        } else if (count < viewModel.addedTickets.size()) {
            addTicketToOrderState(viewModel, item.type);
            mTicketSelectionChangeListener.handleTicketSelectionChanged(item.type, count, viewModel.addedTickets.size());
        } else if (viewModel.addedTickets.isEmpty()) {
            mTicketSelectionChangeListener.handleTicketSelectionChanged(item.type, 1, 0);
        } else {
            // A removed ticket is already off the order (the view model took it off): the totals follow.
            mTicketSelectionChangeListener.notifyVoucherRemoved();
        }
    }

    private void addTicketToOrderState(ThirdPartyTicketsViewModel viewModel, TicketType type) {
        // An empty added list adds nothing. Only the newest entry is added, so each call moves the
        // order by at most one ticket.
        if(viewModel.addedTickets.isEmpty()) return;
        Ticket ticket = viewModel.addedTickets.get(viewModel.addedTickets.size() - 1).getTicket();
        mOrderState.addTicket(ticket);
    }
    //endregion

    //region Overrides

    @Override
    public int getItemViewType(int position) {
        // Headers carry their own view type as the stored object, and footers share one type.
        // Among items, the voucher placeholder is detected by class before any type flag is read,
        // since its type is only an empty ticket type.
        if (isPositionHeader(position)) {
            return (Integer) getObject(position);
        } else if (isPositionFooter(position)) {
            return VIEW_TYPE_TICKET_FOOTER;
        } else {
            TicketListAdapterItem item = getItem(position);
            if (item instanceof VoucherHeadingItem) {
                return VIEW_TYPE_VOUCHER_ENTRY_ITEM;
            } else if ((item.type.isThirdPartyMemberTicket() != null
                    && item.type.isThirdPartyMemberTicket())) {
                return VIEW_TYPE_THIRD_PARTY_TICKET;
            }

            return VIEW_TYPE_NORMAL_TICKET;
        }
    }

    //endregion

    //region TicketListAdapter own methods

    /**
     * Sets the TicketSelectionChangeListener.
     *
     * @param listener The TicketSelectionChangeListener
     */
    public void setTicketSelectionChangeListener(final TicketSelectionChangeListener listener) {
        // Must be set before tickets load, because refreshData, loginRequest and
        // onThirdPartyTicketsChange call the listener directly.
        mTicketSelectionChangeListener = listener;
    }

    /**
     * Turns loaded ticket types into rows and rebuilds the order's selections. Voucher-category
     * types are skipped, and a package type is dropped when a child code matches a redemption type
     * in this load. Member-only types survive only if shown to non-members or a member is logged
     * in, and duplicate codes keep their first occurrence. The rows are then sorted by display
     * order, the voucher placeholder is appended, and the listener is told the list loaded.
     */
    final void refreshData(final List<TicketType> tickets) {
        final List<TicketListAdapterItem> filteredTickets = new ArrayList<>();
        // Redemption codes are gathered in a first pass, so the package check below also sees
        // redemption types that come later in the list.
        HashSet<String> redemptionTickets = new HashSet<>();
        final List<Ticket> selectedTickets = new ArrayList<>();

        for (TicketType ticket : tickets) {
            if (ticket.isRedemptionTicket()) {
                redemptionTickets.add(ticket.getTicketTypeCode());
            }
        }
        for (TicketType ticket : tickets) {

            if (ticket.getTicketCategory() == TicketCategory.VOUCHER) {
                continue;
            }

            // Redemption types themselves are never dropped by the package check.
            if (!ticket.isRedemptionTicket()) {
                // If a ticket has partOfPackage info, check for
                // redemption tickets that might match one of the
                // child tickets - if found, ignore this parent ticket
                if (ticket.isPackageTicket() && ticket.getPackageContent() != null
                        && ticket.getPackageContent().getTickets() != null) {
                    // Example: package P lists children A and B, and A is a redemption type in
                    // this load, so P is skipped while A keeps its own row.
                    boolean ignoreTicket = false;
                    for (ChildTicket subTicket : ticket.getPackageContent().getTickets()) {
                        if (redemptionTickets.contains(subTicket.getTicketTypeCode())) {
                            ignoreTicket = true;
                            break;
                        }
                    }

                    if (ignoreTicket) {
                        continue;
                    }
                }
            }

            // A type is kept if any of three holds: it is shown to non-members, it is not
            // member-only, or a member is logged in.
            if (ticket.getShowToNonMembers() || !ticket.isAvailableForLoyaltyMembersOnly() || mLoyaltyMemberStorage.isMemberLoggedIn()) {
                boolean found = false;
                // A code already present sets found, so neither the row nor its carried-over
                // selections are added a second time.
                for (TicketListAdapterItem item : filteredTickets) {
                    if (item.type.getTicketTypeCode().equals(ticket.getTicketTypeCode())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    filteredTickets.add(new TicketListAdapterItem(ticket, 0));
                }
                // Previously selected tickets are carried over only for types that survive the
                // filters above, once per type code (at its first occurrence). Each one is
                // re-created against the current order id and type, and only if a single ticket of
                // that type still passes validation. Selections of any other type are dropped by
                // the clear below.
                if (!found && mOrderState.hasSelectedTickets()) {
                    for (Ticket selectedTicket : mOrderState.getSelectedTickets()) {
                        if (selectedTicket.getType().getTicketTypeCode().equals(ticket.getTicketTypeCode())) {
                            if (ticketValidationService.isTicketSelectionValid(ticket, 1)) {
                                selectedTickets.add(new Ticket(mOrderState.getOrderId(), ticket));
                            }
                        }
                    }

                }
            }
        }
        // Clearing and then adding leaves the order holding only the carried-over tickets, or none
        // if nothing survived.
        mOrderState.clearTickets();
        mOrderState.addTickets(selectedTickets);
        // Collections.sort is stable, so types with equal display order keep their load order.
        Collections.sort(filteredTickets, new Comparator<TicketListAdapterItem>() {
            @Override
            public int compare(TicketListAdapterItem o1, TicketListAdapterItem o2) {
                return Integer.compare(o1.type.getDisplayOrder(), o2.type.getDisplayOrder());
            }
        });

        // The placeholder is appended after sorting, so it is always the last item. It is added
        // only when vouchers are enabled and the maximum-tickets setting is above zero.
        if (mVoucherSettings.isVouchersEnabled() && ticketingSettings.getMaxTicketsAllowed() > 0) {

            filteredTickets.add(mVoucherGroup);
        }

        try {
            // If setUnfilteredData throws IllegalStateException, the whole refresh, order-state
            // rebuild included, runs again with the same list after 500 ms, on a Handler tied to
            // the calling thread's looper. This call still carries on below, so the listener also
            // hears notifyTicketListLoaded for the failed attempt.
            setUnfilteredData(filteredTickets);
        } catch (IllegalStateException e) {
            //Workaround is to wait 500ms before attempting again
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData(tickets);
                }
            }, 500);
        }
        setEmptyText(R.string.fragment_ticket_list_no_tickets);

        mTicketSelectionChangeListener.notifyTicketListLoaded();

        // The voucher view exists only after its cell has been created; reloading keeps its
        // voucher list in step with the rebuilt order.
        if (voucherView != null) {
            voucherView.reloadVouchers();
        }
    }

    /**
     * Reloads all showable tickets for a given session.
     *
     * @param ignoreCache Whether to ignore the cache or not
     */
    public void reloadTickets(boolean ignoreCache) {
        // A null or empty session id never reaches the repository; the empty view shows an
        // explanation instead. Otherwise the loading message stays until the Single delivers the
        // types, which go to refreshData, or fails, which goes to handleDataError. No scheduler is
        // set here, so refreshData runs on whatever thread the Single delivers on.
        if (mSessionId != null && !mSessionId.isEmpty()) {
            showLoadingView(R.string.fragment_ticket_list_loading_tickets);

            disposables.add(ticketTypeRepository.getAvailableTicketsSingle(mSessionId, mOrderState.getCinemaId(), ignoreCache)
                                      .subscribe(tickets -> {
                                                     refreshData(tickets);
                                                 }, this::handleDataError));

        } else {
            setEmptyText(R.string.fragment_ticket_list_session_identifier_is_null_or_empty);
            Logger.warn("Cannot reload tickets with null or empty sessionId");
        }
    }

    @Override
    protected void showLoadingView(final int loadingMessageId) {
        // Loading reuses the plain empty-text layout, with the given string resource as its text.
        final View emptyView = setEmptyView(R.layout.view_empty_text);
        if (emptyView != null) {
            TextView textView = emptyView.findViewById(R.id.empty_view_text);
            textView.setText(loadingMessageId);
        }
    }

    @Override
    protected View setEmptyView(@LayoutRes int emptyLayout) {
        // Stretches the empty layout inflated by the base adapter to the full height of its
        // container, so the message fills the list area.
        View view = super.setEmptyView(emptyLayout);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Called when an error occurs when fetching tickets.
     *
     * @param error The error
     */
    public void handleDataError(Throwable error) {
        // Connection failures get the check-network message and every other error gets the
        // server-error message; both offer the same retry listener.
        if (error instanceof GeneralConnectionError) {
            showCheckNetworkEmptyMessage(retryClickListener);
        } else {
            showServerErrorEmptyMessage(retryClickListener);
        }
    }

    /**
     * Applies the default predicate, then the loyalty predicate built from the current login and
     * settings. When only member tickets should show for a signed-in member, the loyalty result is
     * used only if it holds at least one real ticket row. If it holds just the voucher
     * placeholder, the default-filtered list is returned instead. Example: the loyalty filter
     * leaves [voucher], so the default list is shown.
     */
    @Override
    protected List<TicketListAdapterItem> filterList(List<TicketListAdapterItem> list) {
        final ArrayList<TicketListAdapterItem> defaultFilteredList = Lists.newArrayList(
                Collections2.filter(list, new DefaultTicketPredicate()));
 
        final List<TicketListAdapterItem> loyaltyFilteredList = Lists.newArrayList(
                Collections2.filter(defaultFilteredList, getLoyaltyTicketsPredicate()));

        if (mLoyaltySettings.getShowOnlyMemberTicketsWhenSignedIn() && mLoyaltyMemberStorage.isMemberLoggedIn()) {
            for (TicketListAdapterItem adapterItem : loyaltyFilteredList) {
                if (!(adapterItem instanceof VoucherHeadingItem)) {
                    return loyaltyFilteredList;
                }
            }
            return defaultFilteredList;

        } else {
            return loyaltyFilteredList;
        }
    }

    /**
     * @deprecated use filterList(List<TicketListAdapterItem>)
     */
    @Override
    public void setFilter(List<Predicate<TicketListAdapterItem>> predicates) {
        Logger.warn("The setFilter method is no longer used, see filterList()");
    }

    public void clearVoucherField() {
        // Does nothing until the voucher cell has been created.
        if (voucherView != null) {
            voucherView.clearInputFields();
        }
    }

    //endregion

    //region Convenience methods

    private Predicate<TicketListAdapterItem> getLoyaltyTicketsPredicate() {
        final boolean loyaltyEnabled = mLoyaltySettings.getLoyaltyEnabled();

        // Both flags stay false unless a member is logged in, so a signed-out user is filtered as
        // if unable to view member tickets; loyaltyEnabled is read in every case.
        boolean canViewMemberTickets = false;
        boolean showOnlyMemberTicketsWhenSignedIn = false;
        if (mLoyaltyMemberStorage.isMemberLoggedIn()) {
            canViewMemberTickets = mLoyaltyMemberStorage.memberLevelCanViewLoyaltyTickets();
            showOnlyMemberTicketsWhenSignedIn = mLoyaltySettings.getShowOnlyMemberTicketsWhenSignedIn();
        }
        return new LoyaltyTicketsPredicate(canViewMemberTickets, showOnlyMemberTicketsWhenSignedIn, loyaltyEnabled);
    }

    /**
     * Shared by both error messages in handleDataError; a retry reloads with the cache ignored.
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reloadTickets(true);
        }
    };

    //endregion

    public static class TicketListAdapterItem {

        /**
         * Public and mutable; refreshData creates every ticket row with quantity 0.
         */
        public TicketType type;
        public int quantity;

        public TicketListAdapterItem(TicketType type, int quantity){
            this.type = type;
            this.quantity = quantity;
        }
    }

    /**
     * Marker subclass: getItemViewType and filterList recognise it by instanceof, not by its
     * ticket type, which is empty.
     */
    public static class VoucherHeadingItem extends TicketListAdapterItem {
        public VoucherHeadingItem(TicketType ticketType) {
            super(ticketType, 0);
        }
    }

    /**
     * Lets the host scroll the list; the adapter uses it to bring the voucher cell into view after
     * a voucher is added.
     */
    public interface ITicketListScrollManager {
        void scrollToPosition(int position);
    }

    /**
     * Host callbacks. Quantity changes arrive as a type with previous and new counts, and
     * third-party card changes are mapped onto the same call. The rest report list load, login
     * requests, voucher changes and scans.
     */
    public interface TicketSelectionChangeListener {
        void handleTicketSelectionChanged(TicketType type, int previousQuantity, int newQuantity);

        void notifyTicketListLoaded();

        void requestLogin(TicketType ticketType);

        void notifyVoucherAdded();

        void notifyVoucherRemoved();

        void notifyBarcodeScanSuccessful();
    }

    /**
     * A RecyclerView VoucherEntryCellHolder.
     */
    static class VoucherEntryCellHolder extends RecyclerView.ViewHolder {

        /**
         * The item view is the voucher entry view itself; getVoucherEntryStateData relies on that
         * to reach its state.
         */
        public VoucherEntryCellHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns the current state data of this view.
         * @return TicketVoucherEntryViewModel.VoucherEntryStateData current state data,
         * or null if the item view is not a TicketVoucherEntryView.
         */
        public TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherEntryStateData() {
            TicketVoucherEntryViewModel.VoucherEntryStateData stateData = null;
            if (itemView instanceof TicketVoucherEntryView) {
                 stateData = ((TicketVoucherEntryView)itemView).getVoucherEntryStateData();
             }
            return stateData;
        }
    }
}
