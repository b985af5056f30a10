/*
 * Exercises IVoucherService from the injector against StubServer, checking both the app's
 * OrderState and the server's own order. Each call is subscribed with test(), then await polls the
 * main looper until the Single has a value or an error, or the promise is settled. Refusals are
 * checked by message text against the string resource the app shows.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import io.reactivex.observers.TestObserver;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.StubServerRule;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;

import org.jdeferred.Promise;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The voucher service as the app builds it, against the cinema server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoucherServiceImplTest {

    @Rule public final StubServerRule server = new StubServerRule();

    private OrderState orderState;
    private IVoucherService voucherService;

    @Before public void setUp() throws Exception {
        orderState = Injection.getInjector().getInstance(OrderState.class);
        // The voucher calls run against this cinema and session; session 1002 is used below for
        // the disallowed case.
        orderState.setCinemaId("0001");
        orderState.setTicketingSessionId("1001");
        voucherService = Injection.getInjector().getInstance(IVoucherService.class);
    }

    @Test public void addsAKnownVoucherToTheServerOrderAndRemovesIt() throws Exception {
        TestObserver<unnamed.Ticket> added = voucherService.validateVoucher("VOUCHER100", "1234").test();
        // Waiting for either a value or an error lets a refusal end the wait at once instead of at
        // the 10 second deadline.
        StubServerRule.await(() -> added.valueCount() + added.errorCount() > 0);
        assertEquals("VOUCHER100", added.values().get(0).getBarcode());
        // The server's order must hold the voucher's barcode, not only the app's list.
        assertEquals(List.of("VOUCHER100"), server.orderTickets(orderState.getUserSessionId()));

        Ticket voucher = orderState.getSelectedTickets().get(0);
        assertEquals("VOUCHER100", voucher.getBarcode());
        // The voucher ticket is priced at 500 cents, that is 5.00.
        assertEquals(500, voucher.getPriceCents());

        Promise<?, ?, ?> removed = voucherService.removeVoucher(voucher.getId());
        StubServerRule.await(() -> !removed.isPending());
        assertTrue(removed.isResolved());
        // After removal the server's order is empty again.
        assertEquals(List.of(), server.orderTickets(orderState.getUserSessionId()));
    }

    @Test public void eachRefusalGivesItsOwnMessage() {
        assertRefused("NOSUCHVOUCHER", "1234", R.string.voucher_failed_invalid);
        assertRefused("VOUCHER100", "0000", R.string.voucher_failed_invalid_pin);
        assertRefused("VOUCHER100", "", R.string.voucher_failed_invalid_requires_pin);
        assertRefused("VOUCHER300", "9999", R.string.voucher_failed_too_many_redemptions);
        orderState.setTicketingSessionId("1002");
        assertRefused("VOUCHER100", "1234", R.string.voucher_failed_disallowed);
        // None of the refused vouchers may leave a ticket behind in the order.
        assertEquals(0, orderState.getSelectedTickets().size());
    }

    @Test public void anUnreachableServerGivesTheNetworkMessage() {
        // With the server stopped, the request gets no reply at all.
        StubServer.stop(server.url());
        assertRefused("VOUCHER100", "1234", R.string.bad_data_response);
    }

    private void assertRefused(String barcode, String pin, int message) {
        TestObserver<unnamed.Ticket> result = voucherService.validateVoucher(barcode, pin).test();
        StubServerRule.await(() -> result.valueCount() + result.errorCount() > 0);
        // errors().get(0) fails the test if a value came instead of an error.
        assertEquals(VistaApplication.Companion.getCurrent().getString(message), result.errors().get(0).getMessage());
    }
}
