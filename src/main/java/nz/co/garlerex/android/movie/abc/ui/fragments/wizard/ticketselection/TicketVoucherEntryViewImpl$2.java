package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.KeyEvent;
import android.view.View;

/**
 * Any key event carrying the Enter code in the barcode field submits. Returning false leaves the
 * event to default handling.
 */
class TicketVoucherEntryViewImpl$2 implements View.OnKeyListener {
    final TicketVoucherEntryViewImpl entryView;

    TicketVoucherEntryViewImpl$2(TicketVoucherEntryViewImpl entryView) {
        this.entryView = entryView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            entryView.requestSubmit();
        }

        return false;
    }
}
