package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

/**
 * Gives the barcode field the focus.
 */
class TicketVoucherEntryViewImpl$7 implements Runnable {
    final TicketVoucherEntryViewImpl entryView;

    TicketVoucherEntryViewImpl$7(TicketVoucherEntryViewImpl entryView) {
        this.entryView = entryView;
    }

    @Override
    public void run() {
        entryView.binding.barcode.requestFocus();
    }
}
