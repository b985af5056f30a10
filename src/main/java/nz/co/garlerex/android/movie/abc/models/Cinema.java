package nz.co.garlerex.android.movie.abc.models;

/**
 * A cinema, as the data API gives it.
 */
public class Cinema {
    public String Id;
    public String Name;
    public String CurrencyCode;

    public String getCurrencyCode() {
        return CurrencyCode;
    }
}
