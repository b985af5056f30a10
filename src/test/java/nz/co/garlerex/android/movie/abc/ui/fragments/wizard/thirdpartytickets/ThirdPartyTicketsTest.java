/*
 * Walks one third-party member row through adding a card, reusing the saved card, going over the
 * card's limit and removing a ticket. After each step it checks the row, the order and the saved
 * cards. Sheets are found as the latest dialog, and errors are read from the newest dialog's
 * message view.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static nz.co.garlerex.android.movie.abc.StubServerRule.await;
import static nz.co.garlerex.android.movie.abc.WizardScreen.find;
import static nz.co.garlerex.android.movie.abc.WizardScreen.order;
import static nz.co.garlerex.android.movie.abc.WizardScreen.texts;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.StubServerRule;
import nz.co.garlerex.android.movie.abc.WizardScreen;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A third-party member ticket row of the wizard's ticket step, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyTicketsTest {

    @Rule public final StubServerRule server = new StubServerRule();

    @Test public void checkedCardsBecomeTicketsOfTheRowAndTheOrder() {
        WizardScreen screen = new WizardScreen();
        // The ticket list comes from the server, so the test waits until this row is bound.
        await(() -> texts(screen.list()).contains("Student Card"));

        // No card saved yet: the add-card sheet; an empty number is refused there.
        screen.click("Student Card", "Add");
        Dialog addSheet = ShadowDialog.getLatestDialog();
        assertTrue(addSheet instanceof ThirdPartyAddSavedCardDialog);
        assertTrue(texts(addSheet.getWindow().getDecorView()).contains(screen.activity.getString(R.string.third_party_remember_card)));
        EditText card = addSheet.findViewById(R.id.third_party_entry_member_card);
        // The keyboard Done action submits the card number.
        card.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(screen.activity.getString(R.string.error_no_ticket_number_entered), message());

        card.setText("STU1001");
        card.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> !addSheet.isShowing() && texts(screen.row("Student Card")).contains("STU1001"));
        // The row lists its title, price and Add button, then one line per card with its number,
        // amount and Remove.
        assertEquals(List.of("Student Card", "$10.00", "Add", "STU1001", "10.00", "Remove"), texts(screen.row("Student Card")));
        // One ticket of 1000 cents, shown as Total $10.00.
        assertEquals(1000, order().getOrderTotalInCents());
        assertEquals("Total $10.00", ((TextView) screen.activity.findViewById(R.id.total)).getText().toString());
        // Submitting the number also saves it under the StudentCard key.
        assertEquals(List.of("STU1001"), Injection.getInjector().getInstance(IThirdPartyLoyaltyCardStorageService.class)
                .getSavedCardNumbers("StudentCard"));

        // The saved card is picked from the saved-cards sheet and checked again.
        Dialog savedSheet = pickSavedCard(screen);
        await(() -> !savedSheet.isShowing());
        // The second pick adds a second ticket on the same card.
        assertEquals(2, order().getSelectedTickets().size());

        // A third ticket goes over the card's limit.
        Dialog refusedSheet = pickSavedCard(screen);
        await(() -> texts(refusedSheet.getWindow().getDecorView()).contains("MAX EXCEEDED"));
        // The server refuses a third ticket, since the card allows two per session.
        assertEquals("Card STU1001 may have 2 ticket(s) per session", message());
        refusedSheet.dismiss();

        // Remove takes a ticket off the row and the order.
        ((ViewGroup) find(screen.row("Student Card"), "STU1001").getParent()).getChildAt(2).performClick();
        // The click went to child 2 of the card line, after its number and amount; six texts means
        // the row is back to a single card line.
        await(() -> texts(screen.row("Student Card")).size() == 6);
        assertEquals(1, order().getSelectedTickets().size());
        // With one ticket left, the total is back to $10.00.
        assertEquals("Total $10.00", ((TextView) screen.activity.findViewById(R.id.total)).getText().toString());
    }

    private static Dialog pickSavedCard(WizardScreen screen) {
        screen.click("Student Card", "Add");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ThirdPartySavedCardsDialog);
        View root = sheet.getWindow().getDecorView();
        // The sheet's window is laid out by hand so its card rows exist; the click then goes to
        // the row holding the card number.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ((View) find(root, "STU1001").getParent()).performClick();
        return sheet;
    }

    private static String message() {
        // android.R.id.message is where an AlertDialog keeps its text, so this reads the newest
        // dialog's message.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
