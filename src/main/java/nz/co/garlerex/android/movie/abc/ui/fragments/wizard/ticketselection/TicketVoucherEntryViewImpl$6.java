package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

/**
 * A focus change on the pin field updates the entry state kept for the row.
 */
class TicketVoucherEntryViewImpl$6 implements View.OnFocusChangeListener {
    final TicketVoucherEntryViewImpl entryView;

    TicketVoucherEntryViewImpl$6(TicketVoucherEntryViewImpl entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        entryView.binding.getViewModel().handleVoucherEntryStateChanged();
    }
}
