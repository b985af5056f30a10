/*
 * Shows the order's voucher tickets as data-bound rows, each displaying the barcode and a
 * formatted price. A remove tap on a row becomes a requestRemoveVoucher call on the view model.
 * The list passed to the constructor is held as given, so the item count follows its current size,
 * and order state is read only for the cinema used in currency formatting.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListTicketThirdPartyItemBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel;

import io.reactivex.disposables.CompositeDisposable;

public class VoucherRecyclerViewAdapter extends RecyclerView.Adapter<VoucherRecyclerViewAdapter.VoucherItemViewHolder> {

    private final Object currencyFormatterLock = new Object();
    private final CompositeDisposable disposables;
    final TicketVoucherEntryViewModel ticketVoucherEntryVM;
    /**
     * The empty list is replaced by the caller's list reference in the constructor.
     */
    private List<Ticket> voucherList = new ArrayList<>();
    private CurrencyDisplayFormatting currencyDisplayFormatting;
    private final OrderState orderState;

    VoucherRecyclerViewAdapter(TicketVoucherEntryViewModel ticketVoucherEntryVM, OrderState orderState, List<Ticket> vouchers) {

        disposables = new CompositeDisposable();
        this.voucherList = vouchers;
        this.ticketVoucherEntryVM = ticketVoucherEntryVM;
        this.orderState = orderState;
    }

    @Override
    public int getItemCount() {
        return this.voucherList.size();
    }

    @Override
    public VoucherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ListTicketThirdPartyItemBinding ticketThirdPartyItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_ticket_third_party_item, parent, false);
        return new VoucherRecyclerViewAdapter.VoucherItemViewHolder(this, ticketThirdPartyItemBinding);
    }

    @Override
    public void onBindViewHolder(VoucherItemViewHolder holder, int position) {
        holder.bind(voucherList.get(position));
    }

    /**
     * A zero price shows as an empty string instead of a formatted amount; any other cent value is
     * formatted for the order's cinema.
     */
    final String formatTicketPrice(int price) {
        if (price == 0) {
            return "";
        }

        return getCurrencyDisplayFormatter().formatCurrency(orderState.getCinemaId(), price);
    }


    /**
     * Creates the formatter on first use and reuses it afterwards; the lock ensures only one
     * instance is created even if several threads call at once.
     */
    private CurrencyDisplayFormatting getCurrencyDisplayFormatter() {
        synchronized (currencyFormatterLock) {
            if (currencyDisplayFormatting == null) {
                currencyDisplayFormatting = new CurrencyDisplayFormatting("");
            }
            return currencyDisplayFormatting;
        }
    }


    public class VoucherItemViewHolder extends RecyclerView.ViewHolder implements IOnTicketRemoveTap {

        final VoucherRecyclerViewAdapter adapter;
        private final ListTicketThirdPartyItemBinding binding;

        VoucherItemViewHolder(final VoucherRecyclerViewAdapter adapter, ListTicketThirdPartyItemBinding binding) {

            super(binding.getRoot());

            this.adapter = adapter;
            this.binding = binding;

            // The holder registers itself as the row's remove-tap handler, so taps reach remove
            // below.
            binding.setOnTicketRemoveTap(this);
        }

        void bind(Ticket ticket) {
            // The price in cents goes through the adapter's formatter, so a free ticket shows no
            // price.
            String price = adapter.formatTicketPrice(ticket.getPriceCents());
            ThirdPartyTicketModel thirdPartyTicketModel = new ThirdPartyTicketModel(ticket.getBarcode(), price, ticket);

            binding.setModel(thirdPartyTicketModel);
            // Applies the new model immediately instead of on the next frame, so a recycled row
            // does not briefly show the previous ticket's values.
            binding.executePendingBindings();
        }

        @Override
        public void remove(ThirdPartyTicketModel ticketModel) {
            // Removal is delegated to the view model, which finds the order ticket with the same
            // barcode and removes it.
            ticketVoucherEntryVM.requestRemoveVoucher(ticketModel.getTicket());
        }
    }

}
