// Stand-in for the cinema's server: the data it serves, read from stubs/server/data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Cinemas, films, sessions with their ticket types, vouchers, member cards and loyalty members. */
public class StubData {

    public static class Cinema { public String Id, Name, CurrencyCode; }

    public static class Film { public String Id, Title, Rating; public int RunTime; }

    public static class Session {
        public String CinemaId, Id, FilmId, Showtime, ScreenName;
        public boolean AllowsVouchers;
        /** Passed to the app as they are; the rules read TicketTypeCode, AreaCategoryCode, PriceInCents, TicketCategory. */
        public List<JsonObject> TicketTypes = new ArrayList<>();

        JsonObject ticketType(String code) {
            for (JsonObject t : TicketTypes) {
                if (t.get("TicketTypeCode").getAsString().equals(code)) return t;
            }
            return null;
        }
    }

    public static class Voucher {
        public String Barcode, Pin;
        public List<String> TicketTypeCodes = new ArrayList<>();
        public int RedemptionsAllowed, Redeemed;
    }

    public static class MemberCard { public String Scheme, CardNumber; public int MaxTicketsPerSession; }

    public static class LoyaltyMember {
        public String MemberId, CardNumber, Username, Password;
        /** Everything but the password is sent to the app on sign-in. */
        transient JsonObject json;
    }

    public List<Cinema> Cinemas = new ArrayList<>();
    public List<Film> Films = new ArrayList<>();
    public List<Session> Sessions = new ArrayList<>();
    public List<Voucher> Vouchers = new ArrayList<>();
    public List<MemberCard> ThirdPartyMemberCards = new ArrayList<>();
    public List<LoyaltyMember> LoyaltyMembers = new ArrayList<>();

    /** Reads the data file beside the server sources, or the one given. */
    public static StubData load(Path file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            Gson gson = new Gson();
            JsonObject root = gson.fromJson(in, JsonObject.class);
            StubData data = gson.fromJson(root, StubData.class);
            for (int i = 0; i < data.LoyaltyMembers.size(); i++) {
                JsonObject member = root.getAsJsonArray("LoyaltyMembers").get(i).getAsJsonObject().deepCopy();
                member.remove("Password");
                data.LoyaltyMembers.get(i).json = member;
            }
            return data;
        }
    }

    Cinema cinema(String id) {
        return Cinemas.stream().filter(c -> c.Id.equals(id)).findFirst().orElse(null);
    }

    Film film(String id) {
        return Films.stream().filter(f -> f.Id.equals(id)).findFirst().orElse(null);
    }

    Session session(String cinemaId, String sessionId) {
        return Sessions.stream().filter(s -> s.CinemaId.equals(cinemaId) && s.Id.equals(sessionId))
                .findFirst().orElse(null);
    }

    Voucher voucher(String barcode) {
        return Vouchers.stream().filter(v -> v.Barcode.equalsIgnoreCase(barcode)).findFirst().orElse(null);
    }

    MemberCard memberCard(String scheme, String cardNumber) {
        return ThirdPartyMemberCards.stream()
                .filter(c -> c.Scheme.equals(scheme) && c.CardNumber.equalsIgnoreCase(cardNumber))
                .findFirst().orElse(null);
    }

    LoyaltyMember loyaltyMember(String usernameOrCard) {
        return LoyaltyMembers.stream()
                .filter(m -> m.CardNumber.equalsIgnoreCase(usernameOrCard) || m.Username.equalsIgnoreCase(usernameOrCard))
                .findFirst().orElse(null);
    }
}
