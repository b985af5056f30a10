/*
 * Contract for the voucher entry view: reload vouchers, save and restore the entry state, take a
 * view model, and serve the model's input-field and progress callbacks.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

public interface TicketVoucherEntryView extends TicketVoucherEntryViewModelImpl.InputFieldManager, TicketVoucherEntryViewModelImpl.ProgressListener {
    void reloadVouchers();
    TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherEntryStateData();
    void restoreVoucherEntryState(TicketVoucherEntryViewModel.VoucherEntryStateData state);
    void setViewModel(TicketVoucherEntryViewModel viewModel);
}
