package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

/**
 * Gives the pin field the focus.
 */
class TicketVoucherEntryViewImpl$8 implements Runnable {
    final TicketVoucherEntryViewImpl entryView;

    TicketVoucherEntryViewImpl$8(TicketVoucherEntryViewImpl entryView) {
        this.entryView = entryView;
    }

    @Override
    public void run() {
        entryView.binding.pin.requestFocus();
    }
}
