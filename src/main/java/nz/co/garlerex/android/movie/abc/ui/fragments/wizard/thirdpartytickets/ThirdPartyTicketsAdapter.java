/*
 * Shows the view model's addedTickets as list rows, each bound to a ThirdPartyTicketModel. Every
 * row hands its remove tap back to this adapter, which forwards it to the view model's
 * removeTicket. setViewModel must run before the RecyclerView asks for a count, because the view
 * model is null until then. setViewModel also registers a list-changed callback, so edits to
 * addedTickets, including removals, reach the adapter as change notifications.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.ListTicketThirdPartyItemBinding;
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter;

public class ThirdPartyTicketsAdapter extends RecyclerView.Adapter<ThirdPartyTicketsAdapter.ViewHolder> implements IOnTicketRemoveTap {

    private ThirdPartyTicketsViewModel viewModel;

    private final LayoutInflater inflater;

    public ThirdPartyTicketsAdapter(@NonNull final LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setViewModel(final ThirdPartyTicketsViewModel viewModel) {

        this.viewModel = viewModel;

        // Each call registers another callback, so calling setViewModel twice makes the list
        // report every change twice.
        this.viewModel.addedTickets
                .addOnListChangedCallback(new ListChangerForRecyclerViewAdapter<>(this));
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        final ViewDataBinding binding = ListTicketThirdPartyItemBinding.inflate(inflater, parent, false);

        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final ThirdPartyTicketModel itemViewModel = viewModel.addedTickets.get(position);
        // The cast holds because onCreateViewHolder always inflates
        // ListTicketThirdPartyItemBinding.
        final ListTicketThirdPartyItemBinding listTicketThirdPartyItemBinding = (ListTicketThirdPartyItemBinding) holder.getBinding();

        listTicketThirdPartyItemBinding.setModel(itemViewModel);
        // The adapter itself receives remove taps for every row.
        listTicketThirdPartyItemBinding.setOnTicketRemoveTap(this);
    }

    @Override
    public int getItemCount() {
        // The view model must already be set, or this throws.
        return viewModel.addedTickets.size();
    }

    @Override
    public long getItemId(final int position) {

        // Uses the model's identity hash; the adapter does not call setHasStableIds here.
        return viewModel.addedTickets.get(position).hashCode();
    }

    @Override
    public void remove(final ThirdPartyTicketModel ticket) {

        // The row is not removed here; the list callback updates the list after the view model
        // changes addedTickets.
        viewModel.removeTicket(ticket);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
        }

        public ViewDataBinding getBinding() {

            return DataBindingUtil.getBinding(itemView);
        }
    }
}
