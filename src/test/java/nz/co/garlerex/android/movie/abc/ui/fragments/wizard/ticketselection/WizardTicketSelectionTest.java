/*
 * Opens the wizard's ticket step through WizardScreen against the StubServer and checks both what
 * the user sees and what reaches the order. It covers the list rows and the retry after a network
 * error, the plus and minus buttons under the ticket rules, a reload, Next sending the tickets,
 * and sign-in from a member row. WizardScreen.order() gives the selected tickets, and
 * server.orderTickets gives the codes the server holds for a user session. Three system properties
 * steer the settings and are cleared after each test.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static nz.co.garlerex.android.movie.abc.StubServerRule.await;
import static nz.co.garlerex.android.movie.abc.WizardScreen.texts;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.net.URL;
import java.util.List;

import io.reactivex.observers.TestObserver;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.StubServerRule;
import nz.co.garlerex.android.movie.abc.WizardScreen;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The ticket step of the wizard, launched as the app's launcher, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WizardTicketSelectionTest {

    @Rule public final StubServerRule server = new StubServerRule();
    private WizardScreen screen;

    @After public void tearDown() {
        System.clearProperty("wheelchair_accessible_info_url");
        System.clearProperty("max_tickets_allowed");
        System.clearProperty("allow_loyalty_purchases_only");
    }

    @Test public void listsTheTicketRowsAndRetriesAfterANetworkError() throws Exception {
        // Stopping the server before the screen opens makes the first load fail, so the list shows
        // the network error text.
        StubServer.stop(server.url());
        // With this URL set, the list gains a "Wheelchair accessibility" row.
        System.setProperty("wheelchair_accessible_info_url", "http://localhost/access");
        screen = new WizardScreen();
        await(() -> texts(screen.list()).contains(screen.activity.getString(R.string.message_error_check_network)));

        // Restarting on the same port keeps server.url() valid, so the retry reaches the server.
        StubServer.start(new URL(server.url()).getPort());
        screen.activity.findViewById(R.id.empty_view_retry).performClick();
        await(() -> texts(screen.list()).contains("The Long Night"));
        // The member-only row offers sign-in; the voucher type has no row of its own, the voucher entry row follows.
        assertEquals(List.of("The Long Night", "Riverside Central, Cinema 1, Jun 1, 2025, 7:30 PM", "Wheelchair accessibility",
                "Adult", "$18.00", "−", "0", "+", "Child", "$12.00", "−", "0", "+",
                "Member Adult", "Members $14.00", "Sign in", "Student Card", "$10.00", "Add", "Scan"), texts(screen.list()));
        assertTrue(screen.list().findViewById(R.id.barcode) != null);
    }

    @Test public void plusAndMinusChangeTheOrderWithinTheRules() throws Exception {
        // With a maximum of 3: two adults and a child fill the order, and the total is 2 × $18.00
        // + $12.00 = $48.00.
        System.setProperty("max_tickets_allowed", "3");
        screen = new WizardScreen();
        await(() -> texts(screen.list()).contains("Adult"));
        Button next = screen.activity.findViewById(R.id.next);
        // Next stays disabled until a ticket is chosen.
        assertFalse(next.isEnabled());

        screen.click("Adult", "+");
        screen.click("Adult", "+");
        screen.click("Child", "+");
        assertEquals(3, WizardScreen.order().getSelectedTickets().size());
        assertEquals("Total $48.00", ((TextView) screen.activity.findViewById(R.id.total)).getText().toString());
        assertTrue(next.isEnabled());
        // The order's maximum is reached: + is off and adds nothing.
        assertFalse(screen.click("Child", "+").isEnabled());
        assertEquals(3, WizardScreen.order().getSelectedTickets().size());

        // Minus takes one adult off, leaving 2. With loyalty-only purchases then switched on, plus
        // on Adult shows the refusal dialog and the order keeps 2.
        screen.click("Adult", "−");
        assertEquals(2, WizardScreen.order().getSelectedTickets().size());
        System.setProperty("allow_loyalty_purchases_only", "true");
        screen.click("Adult", "+");
        assertEquals(screen.activity.getString(R.string.error_non_series_loyalty_ticket_type),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, WizardScreen.order().getSelectedTickets().size());
    }

    @Test public void aReloadKeepsTheChosenTicketsOfATypeListedForTwoAreas() {
        // Opens a different session; per the test name, its Adult type is listed for two areas.
        screen = new WizardScreen("1002", "HO00000102");
        await(() -> texts(screen.list()).contains("Adult"));
        screen.click("Adult", "+");
        // The reload clears the order's tickets, then adds back those chosen.
        TestObserver<List<Ticket>> changes = WizardScreen.order().getSelectedTicketsObservable().skip(1).test();
        screen.controller.pause().resume();
        await(() -> changes.valueCount() == 2);
        assertEquals(1, WizardScreen.order().getSelectedTickets().size());
    }

    @Test public void nextSendsTheTicketsToTheServerAndMovesOn() throws Exception {
        screen = new WizardScreen();
        await(() -> texts(screen.list()).contains("Adult"));
        screen.click("Adult", "+");
        screen.click("Child", "+");
        // Next sends the chosen tickets. The server then holds their codes in the order they were
        // added, and the wizard message mentions the order summary.
        screen.activity.findViewById(R.id.next).performClick();
        TextView message = screen.activity.findViewById(R.id.wizard_message);
        await(() -> message.getVisibility() == View.VISIBLE);
        assertTrue(message.getText().toString().contains("order summary"));
        assertEquals(List.of("0001", "0002"), server.orderTickets(WizardScreen.order().getUserSessionId()));
    }

    @Test public void signingInFromAMemberRowAddsThatTicket() {
        screen = new WizardScreen();
        await(() -> texts(screen.list()).contains("Member Adult"));
        screen.click("Member Adult", "Sign in");
        // Sign in on a member row starts LoyaltyLoginActivity.
        Intent login = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(LoyaltyLoginActivity.class.getName(), login.getComponent().getClassName());

        // After sign-in, the Member Adult ticket is added to the order, and its row now offers a
        // plus button.
        screen.signIn(login, "ana@example.com", "secret");
        await(() -> WizardScreen.order().getSelectedTickets().size() == 1);
        assertEquals("Member Adult", WizardScreen.order().getSelectedTickets().get(0).getType().getDescription());
        assertTrue(texts(screen.row("Member Adult")).contains("+"));
    }
}
