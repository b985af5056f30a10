// Stand-in for the cinema's server: the ticketing rules (orders per user session, vouchers,
// third-party member cards) over the data file, state kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBook {

    // Result codes and extended result codes as the app reads them.
    static final int OK = 0, FAILED = 1, THIRD_PARTY_MEMBER_TICKET_NOT_APPROVED = 60;
    static final int UNEXPECTED_ERROR = 1, VOUCHER_NOT_VALID = 20, VOUCHERS_DISALLOWED = 21,
            VOUCHER_PIN_REQUIRED = 22, VOUCHER_PIN_INCORRECT = 23, DUPLICATE_VOUCHER = 24,
            VOUCHER_REDEMPTIONS_EXCEEDED = 25, MEMBER_CARD_NOT_FOUND = 61;

    // Requests, as the app sends them.
    static class Scheme { String MemberCard; }
    static class Line {
        String TicketTypeCode, OptionalBarcode, OptionalBarcodePin, OptionalAreaCategoryCode;
        int Qty;
        Scheme ThirdPartyMemberScheme;
    }
    static class AddRequest { String CinemaId, SessionId, UserSessionId; boolean ReturnOrder; List<Line> TicketTypes; }
    static class Removal { List<String> Tickets; String SessionId; }
    static class RemoveRequest { String UserSessionId; boolean ReturnOrder; List<Removal> TicketRemovals; }
    static class ValidateRequest { String CinemaId, SessionId, UserSessionId; List<Line> TicketTypes; }

    // The order kept for each user session.
    static class OrderTicket {
        String ObjectId, TicketTypeCode, Description, Barcode, TicketRedemptionCode, TicketStatus = "Reserved";
        int PriceCents, BookingFee;
    }
    static class OrderSession { String CinemaId, SessionId; List<OrderTicket> Tickets = new ArrayList<>(); }
    static class Order { String UserSessionId; int TotalValueCents; List<OrderSession> Sessions = new ArrayList<>(); }

    /** Thrown by a rule that refuses a request; becomes a reply with that result. */
    static class Refusal extends Exception {
        final int result, extendedResultCode;
        Refusal(int result, int extendedResultCode, String description) {
            super(description);
            this.result = result;
            this.extendedResultCode = extendedResultCode;
        }
    }

    private final StubData data;
    private final Gson gson = new Gson();
    private final Map<String, Order> orders = new HashMap<>();
    private int lastTicketId;

    OrderBook(StubData data) {
        this.data = data;
    }

    /** Data API: the ticket types a voucher barcode redeems for in the session; none when the session takes no vouchers. */
    synchronized JsonObject ticketsForBarcode(String cinemaId, String sessionId, String barcode) {
        StubData.Session session = data.session(cinemaId, sessionId);
        StubData.Voucher voucher = barcode == null ? null : data.voucher(barcode);
        JsonObject reply = new JsonObject();
        if (session == null || voucher == null) {
            reply.addProperty("Result", FAILED);
            return reply;
        }
        List<JsonObject> types = new ArrayList<>();
        if (session.AllowsVouchers) {
            for (JsonObject type : session.TicketTypes) {
                if (voucher.TicketTypeCodes.contains(type.get("TicketTypeCode").getAsString())) types.add(type);
            }
        }
        reply.addProperty("Result", OK);
        reply.add("Tickets", gson.toJsonTree(types));
        return reply;
    }

    synchronized JsonObject getOrder(String userSessionId) {
        Order order = orders.get(userSessionId);
        return order == null ? null : gson.toJsonTree(order).getAsJsonObject();
    }

    /** Ticketing API: drops the user session's order and with it the redemptions it held. */
    synchronized JsonObject cancelOrder(String userSessionId) {
        orders.remove(userSessionId);
        return result(OK, 0, null);
    }

    /** Ticketing API: adds the request's tickets to the order; every line is checked before any is added. */
    synchronized JsonObject addTickets(String body) {
        AddRequest request = gson.fromJson(body, AddRequest.class);
        try {
            StubData.Session session = data.session(request.CinemaId, request.SessionId);
            if (session == null || request.UserSessionId == null || request.TicketTypes == null) {
                throw new Refusal(FAILED, UNEXPECTED_ERROR, "Unknown session or empty request");
            }
            Order order = orders.computeIfAbsent(request.UserSessionId, id -> {
                Order o = new Order();
                o.UserSessionId = id;
                return o;
            });
            List<OrderTicket> added = new ArrayList<>();
            for (Line line : request.TicketTypes) {
                JsonObject type = isEmpty(line.OptionalBarcode)
                        ? ticketTypeFor(session, line) : voucherTicketType(session, order, line, added);
                for (int i = 0; i < line.Qty; i++) {
                    OrderTicket ticket = new OrderTicket();
                    ticket.ObjectId = String.valueOf(++lastTicketId);
                    ticket.TicketTypeCode = type.get("TicketTypeCode").getAsString();
                    ticket.Description = type.get("Description").getAsString();
                    ticket.PriceCents = type.get("PriceInCents").getAsInt();
                    ticket.Barcode = isEmpty(line.OptionalBarcode) ? null : line.OptionalBarcode;
                    ticket.TicketRedemptionCode = line.ThirdPartyMemberScheme != null
                            ? line.ThirdPartyMemberScheme.MemberCard : ticket.Barcode;
                    added.add(ticket);
                }
            }
            OrderSession orderSession = order.Sessions.stream()
                    .filter(s -> s.CinemaId.equals(session.CinemaId) && s.SessionId.equals(session.Id))
                    .findFirst().orElseGet(() -> {
                        OrderSession s = new OrderSession();
                        s.CinemaId = session.CinemaId;
                        s.SessionId = session.Id;
                        order.Sessions.add(s);
                        return s;
                    });
            orderSession.Tickets.addAll(added);
            return withOrder(result(OK, 0, null), request.ReturnOrder, order);
        } catch (Refusal refusal) {
            return result(refusal.result, refusal.extendedResultCode, refusal.getMessage());
        }
    }

    private JsonObject ticketTypeFor(StubData.Session session, Line line) throws Refusal {
        JsonObject type = line.TicketTypeCode == null ? null : session.ticketType(line.TicketTypeCode);
        if (type == null || "VOUCHER".equals(type.get("TicketCategory").getAsString()) || line.Qty <= 0) {
            throw new Refusal(FAILED, UNEXPECTED_ERROR, "Ticket type " + line.TicketTypeCode + " cannot be sold");
        }
        return type;
    }

    private JsonObject voucherTicketType(StubData.Session session, Order order, Line line, List<OrderTicket> adding)
            throws Refusal {
        StubData.Voucher voucher = data.voucher(line.OptionalBarcode);
        if (voucher == null) {
            throw new Refusal(FAILED, VOUCHER_NOT_VALID, "Voucher not recognised");
        }
        if (!session.AllowsVouchers) {
            throw new Refusal(FAILED, VOUCHERS_DISALLOWED, "Vouchers are not accepted for this session");
        }
        if (!isEmpty(voucher.Pin)) {
            if (isEmpty(line.OptionalBarcodePin)) throw new Refusal(FAILED, VOUCHER_PIN_REQUIRED, "PIN required");
            if (!voucher.Pin.equals(line.OptionalBarcodePin)) throw new Refusal(FAILED, VOUCHER_PIN_INCORRECT, "PIN incorrect");
        }
        boolean inOrder = order.Sessions.stream().flatMap(s -> s.Tickets.stream())
                .anyMatch(t -> voucher.Barcode.equalsIgnoreCase(t.Barcode));
        if (inOrder || adding.stream().anyMatch(t -> voucher.Barcode.equalsIgnoreCase(t.Barcode))) {
            throw new Refusal(FAILED, DUPLICATE_VOUCHER, "Voucher already in the order");
        }
        long held = orders.values().stream().flatMap(o -> o.Sessions.stream()).flatMap(s -> s.Tickets.stream())
                .filter(t -> voucher.Barcode.equalsIgnoreCase(t.Barcode)).count();
        if (voucher.Redeemed + held + Math.max(line.Qty, 1) > voucher.RedemptionsAllowed) {
            throw new Refusal(FAILED, VOUCHER_REDEMPTIONS_EXCEEDED, "Voucher has no redemptions left");
        }
        for (JsonObject type : session.TicketTypes) {
            String area = type.get("AreaCategoryCode").getAsString();
            if (voucher.TicketTypeCodes.contains(type.get("TicketTypeCode").getAsString())
                    && (isEmpty(line.OptionalAreaCategoryCode) || line.OptionalAreaCategoryCode.equals(area))) {
                return type;
            }
        }
        throw new Refusal(FAILED, VOUCHER_NOT_VALID, "Voucher not valid for this session");
    }

    /** Ticketing API: removes the named tickets (by id or barcode); null when the order holds none of them. */
    synchronized JsonObject removeTickets(String body) {
        RemoveRequest request = gson.fromJson(body, RemoveRequest.class);
        Order order = request.UserSessionId == null ? null : orders.get(request.UserSessionId);
        if (order == null || request.TicketRemovals == null) return null;
        boolean removed = false;
        for (Removal removal : request.TicketRemovals) {
            for (OrderSession session : order.Sessions) {
                if (removal.SessionId != null && !removal.SessionId.equals(session.SessionId)) continue;
                removed |= session.Tickets.removeIf(t -> removal.Tickets != null
                        && (removal.Tickets.contains(t.ObjectId) || removal.Tickets.contains(t.Barcode)));
            }
        }
        return removed ? withOrder(result(OK, 0, null), request.ReturnOrder, order) : null;
    }

    /** Ticketing API: approves a member card for a third-party ticket type while the card stays within its limit. */
    synchronized JsonObject validateMemberTickets(String body) {
        ValidateRequest request = gson.fromJson(body, ValidateRequest.class);
        StubData.Session session = data.session(request.CinemaId, request.SessionId);
        List<JsonObject> approvals = new ArrayList<>();
        try {
            if (session == null || request.TicketTypes == null) {
                throw new Refusal(FAILED, UNEXPECTED_ERROR, "Unknown session or empty request");
            }
            for (Line line : request.TicketTypes) {
                JsonObject type = session.ticketType(line.TicketTypeCode);
                String card = line.ThirdPartyMemberScheme == null ? null : line.ThirdPartyMemberScheme.MemberCard;
                StubData.MemberCard memberCard = type == null || card == null || !type.has("ThirdPartyMembershipName")
                        ? null : data.memberCard(type.get("ThirdPartyMembershipName").getAsString(), card.trim());
                if (memberCard == null) {
                    throw new Refusal(FAILED, MEMBER_CARD_NOT_FOUND, "Member card not recognised");
                }
                if (line.Qty > memberCard.MaxTicketsPerSession) {
                    throw new Refusal(THIRD_PARTY_MEMBER_TICKET_NOT_APPROVED, THIRD_PARTY_MEMBER_TICKET_NOT_APPROVED,
                            "Card " + memberCard.CardNumber + " may have " + memberCard.MaxTicketsPerSession + " ticket(s) per session");
                }
                JsonObject approval = new JsonObject();
                approval.addProperty("CardNumber", memberCard.CardNumber);
                approval.addProperty("TicketTypeCode", line.TicketTypeCode);
                approval.addProperty("ApprovedPriceInCents", type.get("PriceInCents").getAsInt());
                approvals.add(approval);
            }
            JsonObject reply = result(OK, 0, null);
            reply.add("MemberTicketApprovals", gson.toJsonTree(approvals));
            return reply;
        } catch (Refusal refusal) {
            return result(refusal.result, refusal.extendedResultCode, refusal.getMessage());
        }
    }

    private JsonObject withOrder(JsonObject reply, boolean returnOrder, Order order) {
        order.TotalValueCents = order.Sessions.stream().flatMap(s -> s.Tickets.stream())
                .mapToInt(t -> t.PriceCents + t.BookingFee).sum();
        if (returnOrder) reply.add("Order", gson.toJsonTree(order));
        return reply;
    }

    static JsonObject result(int result, int extendedResultCode, String description) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", result);
        reply.addProperty("ExtendedResultCode", extendedResultCode);
        if (description != null) reply.addProperty("ErrorDescription", description);
        return reply;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
