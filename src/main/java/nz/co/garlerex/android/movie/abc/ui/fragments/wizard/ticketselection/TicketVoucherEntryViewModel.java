package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;

/**
 * Logic behind voucher entry. It validates a barcode and pin and keeps the list of added voucher
 * tickets.
 */
public interface TicketVoucherEntryViewModel {
    void requestValidateVoucher(String barcode, String pin);

    /**
     * Used as the length filter on the barcode field.
     */
    int getVoucherMaxLength();

    void restoreVoucherEntryState(TicketVoucherEntryViewModel$VoucherEntryStateData entryState);
    TicketVoucherEntryViewModel$VoucherEntryStateData getVoucherEntryStateData();

    void reloadVouchers();
    void requestRemoveVoucher(Ticket ticket);

    List<Ticket> getVouchers();

    boolean getAddButtonEnabled();

    void clear();

    // Determines whether or not pin entry should be enabled
    int getPinMaxLength();
}
