/*
 * Checks TicketValidationService directly, along with the ticket-list predicates and the points
 * formatter. The service gets the injected AppSettings, LoyaltyService and OrderState, plus an
 * error presenter that records messages as text. Ticket types are parsed from JSON with
 * RestClient.GSON, so only the fields named in each string are set. Tests fill the order with add
 * and store a member with signIn. They then check what isTicketSelectionValid returns and the
 * order and content of the recorded errors. The two system properties that steer the rules are
 * cleared after each test.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.TicketListAdapterItem;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.VoucherHeadingItem;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMember;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.loyalty.LoyaltyPointsFormatHelper;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.predicates.DefaultTicketPredicate;
import nz.co.garlerex.android.movie.abc.predicates.LoyaltyTicketsPredicate;
import nz.co.garlerex.android.movie.abc.service.tasks.RestClient;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that decide a ticket quantity, and the filters of the ticket list. */
@RunWith(RobolectricTestRunner.class)
public class TicketSelectionRulesTest {

    /**
     * Adult tickets are limited to 3 per order by QuantityAvailablePerOrder.
     */
    private static final TicketType ADULT = type("{TicketTypeCode:'1', Description:'Adult', QuantityAvailablePerOrder:3}");
    private static final TicketType CHILD = type("{TicketTypeCode:'2', Description:'Child', QuantityAvailablePerOrder:10}");
    /**
     * A loyalty, members-only type that is still flagged to be shown to non-members.
     */
    private static final TicketType MEMBER = type("{TicketTypeCode:'3', TicketCategory:'LOYALTY', QuantityAvailablePerOrder:4, IsAvailableForLoyaltyMembersOnly:true, ShowToNonMembers:true}");
    /**
     * Costs 500 points from balance type 1, is only for members and for loyalty recognition, and
     * allows 2 per member.
     */
    private static final TicketType REWARD = type("{TicketTypeCode:'4', Description:'Reward', TicketCategory:'LOYALTY', QuantityAvailablePerOrder:4, LoyaltyBalanceTypeId:'1', "
            + "LoyaltyPointsCost:500, IsAvailableAsLoyaltyRecognitionOnly:true, IsAvailableForLoyaltyMembersOnly:true, LoyaltyQuantityAvailable:2}");
    private static final TicketType VOUCHER = type("{TicketTypeCode:'6', TicketCategory:'VOUCHER'}");
    private static final TicketType THIRD_PARTY = type("{TicketTypeCode:'5', TicketCategory:'THIRD_PARTY_MEMBER_TICKETS'}");

    private final List<String> errors = new ArrayList<>();
    private OrderState order;
    private TicketValidationService rules;

    @Before public void setUp() {
        order = Injection.getInjector().getInstance(OrderState.class);
        IErrorPresenter shown = new IErrorPresenter() {
            @Override public void showError(String message) { errors.add(message); }
            @Override public void showError(int resId) { showError(resId, new Object[0]); }
            @Override public void showError(int resId, Object... args) { errors.add(RuntimeEnvironment.getApplication().getString(resId, args)); }
        };
        rules = new TicketValidationService(Injection.getInjector().getInstance(AppSettings.class), shown,
                Injection.getInjector().getInstance(LoyaltyService.class), order);
    }

    @After public void tearDown() {
        System.clearProperty("max_tickets_allowed");
        System.clearProperty("allow_loyalty_purchases_only");
    }

    @Test public void theOrdersAndTheTypesMaximum() {
        System.setProperty("max_tickets_allowed", "4");
        add(ADULT, 2);
        // With 2 adults already in the order and a maximum of 4, 2 children make 4 and pass, while
        // 3 children make 5 and are refused with error_max_tickets_reached.
        assertTrue(rules.isTicketSelectionValid(CHILD, 2));
        assertFalse(rules.isTicketSelectionValid(CHILD, 3));
        // The adults in the order are counted once: 2 in the order, 4 asked for.
        assertFalse(rules.isTicketSelectionValid(ADULT, 4));
        assertEquals(List.of(string(R.string.error_max_tickets_reached), "Maximum number of Adult tickets reached."), errors);

        // With -1, asking for 4 adults passes even though ADULT's own per-order limit is 3.
        System.setProperty("max_tickets_allowed", "-1");
        assertTrue(rules.isTicketSelectionValid(ADULT, 4));
    }

    @Test public void pointsTheMembersLoyaltyLimitAndLoyaltyOnlyPurchases() {
        // With no member stored, there are no points to spend, so the reward is refused with the
        // points error.
        assertFalse(rules.isTicketSelectionValid(REWARD, 1));
        assertEquals(List.of(string(R.string.error_reached_max_points_to_use)), errors);

        // 1200 points cover two rewards at 500 each (1000), but not three (1500).
        signIn("{Balances:[{BalanceTypeId:'1', PointsRemaining:1200}]}");
        assertTrue(rules.isTicketSelectionValid(REWARD, 2));
        assertFalse(rules.isTicketSelectionValid(REWARD, 3));
        // 5000 points would cover ten rewards, so from here on only the loyalty quantity of 2
        // limits REWARD.
        signIn("{Balances:[{BalanceTypeId:'1', PointsRemaining:5000}]}");
        add(REWARD, 2);
        // The member's loyalty tickets are all in the order.
        assertFalse(rules.isTicketSelectionValid(REWARD, 1));
        // Only one error was added across the two refusals since the first, so one of those
        // refusals shows no message.
        assertEquals(2, errors.size());
        order.clearTickets();
        add(REWARD, 1);
        // Past the member's loyalty quantity: its error, and a refusal.
        assertFalse(rules.isTicketSelectionValid(REWARD, 3));
        assertEquals("Maximum number of Reward tickets reached.", errors.get(2));

        // With loyalty-only purchases on, CHILD, which has no category, is refused, and the
        // LOYALTY-category MEMBER passes without adding an error.
        System.setProperty("allow_loyalty_purchases_only", "true");
        assertFalse(rules.isTicketSelectionValid(CHILD, 1));
        assertTrue(rules.isTicketSelectionValid(MEMBER, 1));
        assertEquals(string(R.string.error_non_series_loyalty_ticket_type), errors.get(3));
    }

    @Test public void pointsShowAsCurrencyRoundedToTheCent() {
        LoyaltyPointsFormatHelper points = Injection.getInjector().getInstance(LoyaltyPointsFormatHelper.class);
        // 29 points at 0.01 each come to 0.29, shown with a dollar sign.
        assertEquals("$0.29", points.convertCurrencyValue(29.0, 0.01));
    }

    @Test public void theListShowsNoVoucherTypeAndMemberTicketsByTheLoyaltyRules() {
        // The default filter drops the VOUCHER category and keeps an ordinary type.
        assertFalse(new DefaultTicketPredicate().apply(item(VOUCHER)));
        assertTrue(new DefaultTicketPredicate().apply(item(ADULT)));

        // Signed out: member tickets only as teasers, and only those shown to non-members.
        LoyaltyTicketsPredicate signedOut = new LoyaltyTicketsPredicate(false, false, true);
        assertTrue(signedOut.apply(item(ADULT)));
        assertTrue(signedOut.apply(item(MEMBER)));
        assertFalse(signedOut.apply(item(REWARD)));
        // This differs from signedOut only in the third argument, and that alone hides MEMBER
        // despite its ShowToNonMembers flag.
        assertFalse(new LoyaltyTicketsPredicate(false, false, false).apply(item(MEMBER)));

        // A member who sees only member tickets.
        LoyaltyTicketsPredicate membersOnly = new LoyaltyTicketsPredicate(true, true, true);
        assertFalse(membersOnly.apply(item(ADULT)));
        assertTrue(membersOnly.apply(item(REWARD)));
        assertFalse(membersOnly.apply(item(THIRD_PARTY)));
        // A voucher heading passes even though it is built from ADULT, which this filter hides as
        // a ticket row.
        assertTrue(membersOnly.apply(new VoucherHeadingItem(ADULT)));
    }

    private void add(TicketType type, int count) {
        // Each ticket carries the order's own id; a count of 0 adds nothing.
        for (int i = 0; i < count; i++) order.addTicket(new Ticket(order.getOrderId(), type));
    }

    private void signIn(String member) {
        // Replaces whatever member is stored. The JSON sets only balances, so every other member
        // field keeps its parsed default.
        Injection.getInjector().getInstance(LoyaltyMemberStorage.class).setLoyaltyMember(RestClient.GSON.fromJson(member, LoyaltyMember.class));
    }

    private static TicketListAdapterItem item(TicketType type) {
        return new TicketListAdapterItem(type, 0);
    }

    private static TicketType type(String json) {
        return RestClient.GSON.fromJson(json, TicketType.class);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
