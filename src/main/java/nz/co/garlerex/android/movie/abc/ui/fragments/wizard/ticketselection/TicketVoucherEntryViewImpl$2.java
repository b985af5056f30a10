package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter pressed down in the barcode field submits, once per press. Returning false leaves the
 * event to default handling.
 */
class TicketVoucherEntryViewImpl$2 implements View.OnKeyListener {
    final TicketVoucherEntryViewImpl entryView;

    TicketVoucherEntryViewImpl$2(TicketVoucherEntryViewImpl entryView) {
        this.entryView = entryView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            entryView.requestSubmit();
        }

        return false;
    }
}
