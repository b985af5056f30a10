package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static nz.co.garlerex.android.movie.abc.StubServerRule.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.StubServerRule;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.ui.activities.WizardActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The ticket step of the wizard, launched as the app's launcher, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WizardTicketSelectionTest {

    @Rule public final StubServerRule server = new StubServerRule();
    private WizardActivity activity;

    @After public void tearDown() {
        System.clearProperty("wheelchair_accessible_info_url");
        System.clearProperty("max_tickets_allowed");
        System.clearProperty("allow_loyalty_purchases_only");
    }

    @Test public void listsTheTicketRowsAndRetriesAfterANetworkError() throws Exception {
        StubServer.stop(server.url());
        System.setProperty("wheelchair_accessible_info_url", "http://localhost/access");
        launch();
        await(() -> texts(list()).contains(activity.getString(R.string.message_error_check_network)));

        StubServer.start(new URL(server.url()).getPort());
        activity.findViewById(R.id.empty_view_retry).performClick();
        await(() -> texts(list()).contains("The Long Night"));
        // The member-only row offers sign-in; the voucher type has no row of its own, the voucher entry row follows.
        assertEquals(List.of("The Long Night", "Garlerex Central", "Wheelchair accessibility",
                "Adult", "$18.00", "−", "0", "+", "Child", "$12.00", "−", "0", "+",
                "Member Adult", "Members $14.00", "Sign in", "Student Card", "$10.00", "Add"), texts(list()));
        assertTrue(list().findViewById(R.id.barcode) != null);
    }

    @Test public void plusAndMinusChangeTheOrderWithinTheRules() throws Exception {
        System.setProperty("max_tickets_allowed", "3");
        launch();
        await(() -> texts(list()).contains("Adult"));
        Button next = activity.findViewById(R.id.next);
        assertFalse(next.isEnabled());

        click("Adult", "+");
        click("Adult", "+");
        click("Child", "+");
        assertEquals(3, order().getSelectedTickets().size());
        assertEquals("Total $48.00", ((TextView) activity.findViewById(R.id.total)).getText().toString());
        assertTrue(next.isEnabled());
        // The order's maximum is reached: + is off and adds nothing.
        assertFalse(click("Child", "+").isEnabled());
        assertEquals(3, order().getSelectedTickets().size());

        click("Adult", "−");
        assertEquals(2, order().getSelectedTickets().size());
        System.setProperty("allow_loyalty_purchases_only", "true");
        click("Adult", "+");
        assertEquals(activity.getString(R.string.error_non_series_loyalty_ticket_type),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, order().getSelectedTickets().size());
    }

    @Test public void nextSendsTheTicketsToTheServerAndMovesOn() throws Exception {
        launch();
        await(() -> texts(list()).contains("Adult"));
        click("Adult", "+");
        click("Child", "+");
        activity.findViewById(R.id.next).performClick();
        TextView message = activity.findViewById(R.id.wizard_message);
        await(() -> message.getVisibility() == View.VISIBLE);
        assertTrue(message.getText().toString().contains("order summary"));
        assertEquals(List.of("0001", "0002"), server.orderTickets(order().getUserSessionId()));
    }

    private void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(WizardActivity.EXTRA_CINEMA_ID, "0001")
                .putExtra(WizardActivity.EXTRA_SESSION_ID, "1001")
                .putExtra(WizardActivity.EXTRA_FILM_ID, "HO00000101");
        activity = Robolectric.buildActivity(WizardActivity.class, intent).setup().get();
    }

    private OrderState order() {
        return Injection.getInjector().getInstance(OrderState.class);
    }

    private RecyclerView list() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return activity.findViewById(R.id.list_recycler_view);
    }

    /** Clicks the button of the row whose title is given; returns the button. */
    private View click(String title, String button) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(title)) {
                View view = find(row, button);
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return view;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static View find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the view shows, in order; the view and its ancestors' visibility counts. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        if (view.getId() == R.id.list_recycler_view) {
            // The empty, loading and error views lie over the list.
            texts.addAll(texts(((ViewGroup) view.getParent()).findViewById(R.id.empty_view_container)));
        }
        return texts;
    }
}
