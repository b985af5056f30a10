package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

/**
 * A focus change on the add button updates the entry state kept for the row.
 */
class TicketVoucherEntryViewImpl$5 implements View.OnFocusChangeListener {
    final TicketVoucherEntryViewImpl entryView;

    TicketVoucherEntryViewImpl$5(TicketVoucherEntryViewImpl entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        entryView.binding.getViewModel().handleVoucherEntryStateChanged();
    }
}
