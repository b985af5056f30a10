/*
 * Drives the voucher entry row on the wizard's ticket step as a user would, against the
 * StubServer. Setup opens WizardScreen, waits for the barcode field, then walks up from it to the
 * enclosing TicketVoucherEntryViewImpl to reach its binding. Tests type a barcode and PIN, then
 * press the add button. They check the field error, the failure dialog, the list rows, the total
 * and the ticket codes the server holds for the user session. Scanning is tested by catching the
 * started CaptureActivity intent and feeding a result back to the activity.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import static nz.co.garlerex.android.movie.abc.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.StubServerRule;
import nz.co.garlerex.android.movie.abc.WizardScreen;
import nz.co.garlerex.android.movie.abc.databinding.ViewTicketVoucherEntryBinding;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The voucher row of the ticket step, on the launcher's screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoucherEntryTest {

    @Rule public final StubServerRule server = new StubServerRule();
    private WizardScreen screen;
    private ViewTicketVoucherEntryBinding entry;

    @Before public void setUp() {
        screen = new WizardScreen();
        await(() -> screen.list().findViewById(R.id.barcode) != null);
        View view = screen.list().findViewById(R.id.barcode);
        while (!(view instanceof TicketVoucherEntryViewImpl)) view = (View) view.getParent();
        entry = ((TicketVoucherEntryViewImpl) view).binding;
    }

    @Test public void addRefusesAnEmptyOrUnknownBarcodeAndListsAKnownVoucherWithItsPrice() {
        // Enter on an empty barcode sends nothing: the field takes focus and shows the
        // enter_voucher_number error.
        entry.barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(entry.barcode::isFocused);
        assertEquals(screen.activity.getString(R.string.enter_voucher_number), String.valueOf(entry.barcode.getError()));

        // An unknown barcode brings up the voucher_failed_invalid dialog, and the list stays
        // empty.
        add("NOSUCHVOUCHER", "1234");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(screen.activity.getString(R.string.voucher_failed_invalid),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, entry.list.getAdapter().getItemCount());

        // A known voucher gives one row (code, price 5.00, Remove), and the order total becomes
        // $5.00.
        add("VOUCHER100", "1234");
        await(() -> vouchers() == 1);
        assertEquals(List.of("VOUCHER100", "5.00", "Remove"), WizardScreen.texts(entry.list.getChildAt(0)));
        assertEquals("Total $5.00", ((TextView) screen.activity.findViewById(R.id.total)).getText().toString());
    }

    @Test public void removeTakesTheVoucherOffTheListAndTheServersOrder() throws Exception {
        add("VOUCHER100", "1234");
        await(() -> vouchers() == 1);
        String userSessionId = WizardScreen.order().getUserSessionId();
        // Adding a voucher also puts it in the server's order for this user session.
        assertEquals(List.of("VOUCHER100"), server.orderTickets(userSessionId));

        // The ticket is kept before removal so the steps below can use a voucher that is no longer
        // in the order.
        Ticket voucher = WizardScreen.order().getSelectedTickets().get(0);
        ((ViewGroup) entry.list.getChildAt(0)).getChildAt(2).performClick();
        await(() -> vouchers() == 0);
        assertEquals(List.of(), server.orderTickets(userSessionId));
        assertEquals(0, WizardScreen.order().getSelectedTickets().size());

        // A voucher no longer in the order: nothing to remove, and the entry stays usable.
        entry.getViewModel().requestRemoveVoucher(voucher);
        assertTrue(entry.barcode.isEnabled());

        // Once the screen is gone, its voucher list no longer follows the order.
        screen.controller.pause().stop().destroy();
        WizardScreen.order().addTicket(voucher);
        assertEquals(0, entry.getViewModel().getVouchers().size());
    }

    @Test public void aScanResultFillsTheBarcodeAndMovesFocusToThePin() {
        entry.scanButton.performClick();
        // The scan button starts CaptureActivity for a result.
        Intent scan = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The scanned text travels in Intents.Scan.RESULT. On RESULT_OK it fills the barcode field
        // and focus moves on to the PIN.
        shadowOf(screen.activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "VOUCHER100"));
        await(entry.pin::isFocused);
        assertEquals("VOUCHER100", entry.barcode.getText().toString());
    }

    /** The rows of the voucher list, once the screen is laid out. */
    private int vouchers() {
        // Called only to lay out the screen, so the list's child count is current.
        screen.list();
        return entry.list.getChildCount();
    }

    private void add(String barcode, String pin) {
        entry.barcode.setText(barcode);
        entry.pin.setText(pin);
        // Runs pending main-looper work so the typed barcode and PIN take effect before the add
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        entry.incrementButton.performClick();
    }
}
