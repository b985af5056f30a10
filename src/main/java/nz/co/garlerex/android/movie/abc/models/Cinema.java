/*
 * A plain holder with public PascalCase fields. Sessions starts as an empty list, so it stays
 * non-null unless something assigns null to it.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A cinema, as the data API gives it, with its sessions of the film it was fetched for.
 */
public class Cinema {
    public String Id;
    public String Name;
    public String CurrencyCode;
    public List<Session> Sessions = new ArrayList<>();

    public static class Session {
        public String Id;
        public String Showtime;
        public String ScreenName;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }
}
