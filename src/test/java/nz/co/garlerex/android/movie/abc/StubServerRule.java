/*
 * A JUnit rule that starts StubServer before each test and stops it afterwards. It can also read
 * the server's copy of an order and wait for replies. Tests act through the app, call await until
 * the reply has been handled on the main looper, then compare the app's state with orderTickets.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * Runs the cinema server stand-in on a free port for one test and points the app's server_url
 * setting at it.
 */
public class StubServerRule extends ExternalResource {

    private String url;

    @Override protected void before() throws Throwable {
        // Port 0 lets the server take any free port; the returned url is kept for stop and for
        // orderTickets.
        url = StubServer.start(0);
        System.setProperty("server_url", url);
    }

    @Override protected void after() {
        StubServer.stop(url);
        // Clearing the property keeps a later test from reaching a stopped server.
        System.clearProperty("server_url");
    }

    public String url() {
        return url;
    }

    /** The barcodes, or else the ticket type codes, of the tickets in the server's order. */
    public List<String> orderTickets(String userSessionId) throws IOException {
        // The url must end in a slash, since the path is appended to it directly.
        URL order = new URL(url + "ticketing/orders/" + userSessionId);
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(order.openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> tickets = new ArrayList<>();
        for (JsonElement session : reply.getAsJsonArray("Sessions")) {
            for (JsonElement ticket : session.getAsJsonObject().getAsJsonArray("Tickets")) {
                JsonObject line = ticket.getAsJsonObject();
                // A voucher line gives its barcode, such as VOUCHER100; a line with a missing or
                // null Barcode gives its TicketTypeCode.
                tickets.add((line.has("Barcode") && !line.get("Barcode").isJsonNull() ? line.get("Barcode") : line.get("TicketTypeCode")).getAsString());
            }
        }
        return tickets;
    }

    /** Runs the main looper, where the server's replies arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Robolectric's main looper runs posted tasks only when idled, so without this the
            // replies would never be handled.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass runs work posted by the same callback that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
