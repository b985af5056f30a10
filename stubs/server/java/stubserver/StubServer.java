// Stand-in for the cinema's server (data API, ticketing API, loyalty member sign-in): a small HTTP
// server over stubs/server/data.json with only the calls the app makes; state is kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Routes (JSON bodies, PascalCase keys):
 * GET  /data/cinemas/{cinemaId}, /data/films/{filmId}, /data/films/{filmId}/cinemas,
 *      /data/cinemas/{cinemaId}/sessions/{sessionId}
 * GET  /data/cinemas/{cinemaId}/sessions/{sessionId}/tickets
 * GET  /data/cinemas/{cinemaId}/sessions/{sessionId}/tickets-for-barcode?barcode=..[&userSessionId=..]
 * GET, DELETE /ticketing/orders/{userSessionId}       (read, cancel)
 * POST, DELETE /ticketing/order/tickets               (add tickets, remove tickets)
 * POST /ticketing/member-tickets/validate
 * POST /loyalty/login  {Username, Password, UserSessionId};  GET /loyalty/member?userSessionId=..
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8631;
    private static final Map<String, HttpServer> RUNNING = new ConcurrentHashMap<>();

    private final Gson gson = new Gson();
    private final StubData data;
    private final OrderBook orderBook;
    private final Map<String, StubData.LoyaltyMember> signedIn = new ConcurrentHashMap<>();

    StubServer(StubData data) {
        this.data = data;
        this.orderBook = new OrderBook(data);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        System.out.println("Cinema server stand-in listening at " + start(port));
    }

    /** Starts a server on localhost (port 0: a free one) with fresh state from the data file; returns its URL. */
    public static String start(int port) throws IOException {
        StubServer stub = new StubServer(StubData.load(Path.of(System.getProperty("stubserver.data", "stubs/server/data.json"))));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        RUNNING.put(url, server);
        return url;
    }

    public static void stop(String url) {
        HttpServer server = RUNNING.remove(url);
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String route = method + " " + String.join("/", path).replaceAll("^(data/cinemas|data/films|ticketing/orders)/[^/]+", "$1/*")
                    .replaceAll("^(data/cinemas/\\*/sessions)/[^/]+", "$1/*");
            switch (route) {
                case "GET data/cinemas/*":
                    reply(exchange, data.cinema(path[2]));
                    break;
                case "GET data/films/*":
                    reply(exchange, data.film(path[2]));
                    break;
                case "GET data/films/*/cinemas":
                    reply(exchange, cinemasShowing(path[2]));
                    break;
                case "GET data/cinemas/*/sessions/*":
                    reply(exchange, data.session(path[2], path[4]));
                    break;
                case "GET data/cinemas/*/sessions/*/tickets": {
                    StubData.Session session = data.session(path[2], path[4]);
                    JsonObject tickets = OrderBook.result(OrderBook.OK, 0, null);
                    tickets.add("Tickets", session == null ? null : gson.toJsonTree(session.TicketTypes));
                    reply(exchange, session == null ? null : tickets);
                    break;
                }
                case "GET data/cinemas/*/sessions/*/tickets-for-barcode":
                    reply(exchange, orderBook.ticketsForBarcode(path[2], path[4], query.get("barcode")));
                    break;
                case "GET ticketing/orders/*":
                    reply(exchange, orderBook.getOrder(path[2]));
                    break;
                case "DELETE ticketing/orders/*":
                    reply(exchange, orderBook.cancelOrder(path[2]));
                    break;
                case "POST ticketing/order/tickets":
                    reply(exchange, orderBook.addTickets(body));
                    break;
                case "DELETE ticketing/order/tickets":
                    reply(exchange, orderBook.removeTickets(body));
                    break;
                case "POST ticketing/member-tickets/validate":
                    reply(exchange, orderBook.validateMemberTickets(body));
                    break;
                case "POST loyalty/login":
                    login(exchange, gson.fromJson(body, JsonObject.class));
                    break;
                case "GET loyalty/member": {
                    StubData.LoyaltyMember member = query.containsKey("userSessionId") ? signedIn.get(query.get("userSessionId")) : null;
                    send(exchange, member == null ? 401 : 200, member == null
                            ? OrderBook.result(OrderBook.FAILED, 0, "No member signed in") : memberReply(member));
                    break;
                }
                default:
                    send(exchange, 404, OrderBook.result(OrderBook.FAILED, 0, "No route " + route));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, OrderBook.result(OrderBook.FAILED, 0, String.valueOf(e.getMessage())));
        }
    }

    /** Signs a member in by card number or user name and password, against the user session that sends it. */
    private void login(HttpExchange exchange, JsonObject request) throws IOException {
        String username = request.has("Username") ? request.get("Username").getAsString().trim() : "";
        StubData.LoyaltyMember member = data.loyaltyMember(username);
        String password = request.has("Password") ? request.get("Password").getAsString() : "";
        if (member == null || !member.Password.equals(password) || !request.has("UserSessionId")) {
            send(exchange, 401, OrderBook.result(OrderBook.FAILED, 0, "Card number or password not recognised"));
            return;
        }
        signedIn.put(request.get("UserSessionId").getAsString(), member);
        send(exchange, 200, memberReply(member));
    }

    /** The cinemas that show the film, each with its sessions of the film. */
    private JsonArray cinemasShowing(String filmId) {
        JsonArray cinemas = new JsonArray();
        for (StubData.Cinema cinema : data.Cinemas) {
            JsonArray sessions = new JsonArray();
            for (StubData.Session session : data.Sessions) {
                if (session.FilmId.equals(filmId) && session.CinemaId.equals(cinema.Id)) {
                    JsonObject line = new JsonObject();
                    line.addProperty("Id", session.Id);
                    line.addProperty("Showtime", session.Showtime);
                    line.addProperty("ScreenName", session.ScreenName);
                    sessions.add(line);
                }
            }
            if (sessions.size() > 0) {
                JsonObject line = gson.toJsonTree(cinema).getAsJsonObject();
                line.add("Sessions", sessions);
                cinemas.add(line);
            }
        }
        return cinemas;
    }

    private JsonObject memberReply(StubData.LoyaltyMember member) {
        JsonObject reply = OrderBook.result(OrderBook.OK, 0, null);
        reply.add("LoyaltyMember", member.json);
        return reply;
    }

    private void reply(HttpExchange exchange, Object result) throws IOException {
        if (result == null) {
            send(exchange, 404, OrderBook.result(OrderBook.FAILED, 0, "Not found"));
        } else {
            send(exchange, 200, result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        }
    }

    private void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
