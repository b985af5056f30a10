/*
 * Hosts the order's ticket list in a list fragment backed by a ticket adapter. The adapter is
 * created in onActivityCreated from the order's ticketing session id and from any voucher state
 * saved earlier. A selection listener set before the adapter exists is stored and handed over when
 * the adapter is made. Subscriptions from the adapter and the ticket repository live in one
 * composite that is disposed in onDestroy. Voucher state and list scroll position are saved
 * together and restored after recreation.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.TicketListAdapterItem;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager.ICollapsingToolbarManagerProvider;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaListFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModel;

import com.google.common.base.Predicate;
import io.reactivex.disposables.CompositeDisposable;
import com.google.inject.Inject;

/**
 * Fragment displaying the list of tickets for the order.
 */
public class TicketListComponent extends VistaListFragment<TicketListAdapterItem> implements TicketListAdapter.ITicketListScrollManager {

    /**
     * Bundle key under which the layout manager's scroll state is saved and read back.
     */
    public static String RECYCLER_VIEW_LAYOUT_MANAGER_STATE_KEY = "recyclerViewLayoutManagerStateKey";
    /**
     * Holds the adapter's own disposables and the repository subscription, so both end together in
     * onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    private ICollapsingToolbarManagerProvider collapsingToolbarManagerProvider;
    @Inject
    private TicketTypeRepository ticketTypeRepository;
    @Inject
    private DataProvider dataProvider;
    @Inject
    private OrderState mOrderState;
    @Inject
    private LoyaltySettings mLoyaltySettings;
    @Inject
    private UiFlowSettings mUiFlowSettings;

    private TicketListAdapter mTicketListAdapter;
    /**
     * Kept so that a listener set before onActivityCreated can still be passed to the adapter once
     * it is created.
     */
    private TicketListAdapter.TicketSelectionChangeListener mTicketSelectionChangeListener;

    public TicketListComponent() {
    }

    public static TicketListComponent newInstance() {
        return new TicketListComponent();
    }

    @Override
    public String getContentDescription() {
        return "Tickets List";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String ticketingSessionId = mOrderState.getTicketingSessionId();
        // Reads back the voucher state written by onSaveInstanceState, so an entered voucher
        // survives recreation.
        final TicketVoucherEntryViewModel.VoucherEntryStateData voucherStateData = TicketVoucherEntryViewModel.VoucherEntryStateData.restoreFromBundle(savedInstanceState);
        mTicketListAdapter = new TicketListAdapter(getActivity(), getEmptyViewContainer(), ticketingSessionId, voucherStateData, this);
        // Adding the adapter's composite ties the adapter's subscriptions to this fragment's
        // lifetime.
        disposables.add(mTicketListAdapter.disposables);
        // Header 0 is always added, and header 1 only when a wheelchair accessible info URL is
        // configured.
        mTicketListAdapter.addHeader(0);
        if (!TextUtils.isEmpty(mUiFlowSettings.getWheelchairAccessibleInfoUrl())) {
            mTicketListAdapter.addHeader(1);
        }
        mTicketListAdapter.setTicketSelectionChangeListener(mTicketSelectionChangeListener);

        disposables.add(ticketTypeRepository.getAvailableTickets().subscribe(res -> {
            // Only a non-null, non-empty ticket list reaches addTotalsFooter, which does nothing.
            if (res != null && !res.isEmpty()) {
                addTotalsFooter();
            }
        }));
        setListAdapter(mTicketListAdapter);
        // This runs after setListAdapter, so the saved scroll state is applied to a list that has
        // its adapter attached.
        restoreRecyclerViewState(savedInstanceState);
    }


    private void addTotalsFooter() {
        // No totals footer is displayed.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    private void restoreRecyclerViewState(Bundle savedInstanceState) {
        // Nothing is restored on a first launch (no bundle) or when no layout state was stored
        // under the key.
        if (savedInstanceState == null)
            return;
        final Parcelable parcel = savedInstanceState.getParcelable(RECYCLER_VIEW_LAYOUT_MANAGER_STATE_KEY);
        if (parcel == null)
            return;
        restoreRecyclerViewLayoutManagerState(parcel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter is null if state is saved before onActivityCreated built it. Voucher data is
        // then skipped, but the scroll state is still saved.
        if (mTicketListAdapter != null) {
            mTicketListAdapter.getVoucherStateData().saveToBundle(outState);
        }
        outState.putParcelable(RECYCLER_VIEW_LAYOUT_MANAGER_STATE_KEY, getRecyclerViewLayoutManagerState());
    }

    /**
     * This and the other direct adapter calls below (disableControls, setFilters, getItem,
     * clearVoucherFields) require onActivityCreated to have run first.
     */
    public void enableControls() {
        mTicketListAdapter.enableControls();
    }

    public void disableControls() {
        mTicketListAdapter.disableControls();
    }

    @Override
    public void setFilters(List<Predicate<TicketListAdapterItem>> filters) {
        mTicketListAdapter.setFilter(filters);
    }

    @Override protected TicketListAdapterItem getItem(int position) {
        return mTicketListAdapter.getItem(position);
    }

    public void setTicketSelectionChangeListener(TicketListAdapter.TicketSelectionChangeListener ticketSelectionChangeListener) {
        // The listener works whichever order it is set in relative to onActivityCreated.
        this.mTicketSelectionChangeListener = ticketSelectionChangeListener;
        if (mTicketListAdapter != null) {
            mTicketListAdapter.setTicketSelectionChangeListener(ticketSelectionChangeListener);
        }
    }

    public void handleBarcodeScanSuccessful() {
        // Returns when there is no adapter or no items. With 5 items, for example, it scrolls to
        // position 4.
        if (mTicketListAdapter == null || mTicketListAdapter.getItemCount() <= 0) {
            return;
        }

        // Scroll to the last item of the list
        scrollToPosition(mTicketListAdapter.getItemCount() - 1);
    }

    public void reloadTickets() {
        if (mTicketListAdapter != null) {
            mTicketListAdapter.reloadTickets(true);
            // After a reload the list is scrolled back to the top.
            recyclerView.scrollToPosition(0);
        }

    }

    public void displayErrorState(Throwable error) {
        // An error that arrives before the adapter exists is dropped.
        if (null != mTicketListAdapter) {
            mTicketListAdapter.handleDataError(error);
        }
    }

    /**
     * Clears the voucher field.
     */
    public void clearVoucherFields() {

        // Requires the adapter, so it must be called after onActivityCreated.
        mTicketListAdapter.clearVoucherField();
    }

}
