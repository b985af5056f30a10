package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

/**
 * A click on the add button submits the current barcode and pin entry.
 */
class TicketVoucherEntryViewImpl$4 implements View.OnClickListener {
    final TicketVoucherEntryViewImpl entryView;

    TicketVoucherEntryViewImpl$4(TicketVoucherEntryViewImpl entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onClick(View v) {
        entryView.requestSubmit();
    }
}
