package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

/**
 * A click on the scan button opens the barcode scanner.
 */
class TicketVoucherEntryViewImpl$1 implements View.OnClickListener {
    final TicketVoucherEntryViewImpl entryView;

    TicketVoucherEntryViewImpl$1(TicketVoucherEntryViewImpl entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onClick(View v) {
        entryView.binding.getViewModel().openBarcodeScanner();
    }
}
