package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;

import org.jdeferred.Promise;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The voucher service as the app builds it, against the cinema server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoucherServiceImplTest {

    private String server;
    private OrderState orderState;
    private IVoucherService voucherService;

    @Before public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server_url", server);
        orderState = Injection.getInjector().getInstance(OrderState.class);
        orderState.setCinemaId("0001");
        orderState.setTicketingSessionId("1001");
        voucherService = Injection.getInjector().getInstance(IVoucherService.class);
    }

    @After public void tearDown() {
        StubServer.stop(server);
        System.clearProperty("server_url");
    }

    @Test public void addsAKnownVoucherToTheServerOrderAndRemovesIt() throws Exception {
        TestObserver<unnamed.Ticket> added = voucherService.validateVoucher("VOUCHER100", "1234").test();
        await(() -> added.valueCount() + added.errorCount() > 0);
        assertEquals("VOUCHER100", added.values().get(0).getBarcode());
        assertEquals(List.of("VOUCHER100"), serverOrderBarcodes());

        Ticket voucher = orderState.getSelectedTickets().get(0);
        assertEquals("VOUCHER100", voucher.getBarcode());
        assertEquals(500, voucher.getPriceCents());

        Promise<?, ?, ?> removed = voucherService.removeVoucher(voucher.getId());
        await(() -> !removed.isPending());
        assertTrue(removed.isResolved());
        assertEquals(List.of(), serverOrderBarcodes());
    }

    @Test public void eachRefusalGivesItsOwnMessage() {
        assertRefused("NOSUCHVOUCHER", "1234", R.string.voucher_failed_invalid);
        assertRefused("VOUCHER100", "0000", R.string.voucher_failed_invalid_pin);
        assertRefused("VOUCHER100", "", R.string.voucher_failed_invalid_requires_pin);
        assertRefused("VOUCHER300", "9999", R.string.voucher_failed_too_many_redemptions);
        orderState.setTicketingSessionId("1002");
        assertRefused("VOUCHER100", "1234", R.string.voucher_failed_disallowed);
        assertEquals(0, orderState.getSelectedTickets().size());
    }

    @Test public void anUnreachableServerGivesTheNetworkMessage() {
        StubServer.stop(server);
        assertRefused("VOUCHER100", "1234", R.string.bad_data_response);
    }

    private void assertRefused(String barcode, String pin, int message) {
        TestObserver<unnamed.Ticket> result = voucherService.validateVoucher(barcode, pin).test();
        await(() -> result.valueCount() + result.errorCount() > 0);
        assertEquals(VistaApplication.Companion.getCurrent().getString(message), result.errors().get(0).getMessage());
    }

    private List<String> serverOrderBarcodes() throws Exception {
        URL url = new URL(server + "ticketing/orders/" + orderState.getUserSessionId());
        JsonObject order = JsonParser.parseReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> barcodes = new ArrayList<>();
        for (JsonElement session : order.getAsJsonArray("Sessions")) {
            for (JsonElement ticket : session.getAsJsonObject().getAsJsonArray("Tickets")) {
                barcodes.add(ticket.getAsJsonObject().get("Barcode").getAsString());
            }
        }
        return barcodes;
    }

    /** Replies arrive on the main looper, which the test runs by hand. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no reply within 5 s", done.getAsBoolean());
    }
}
