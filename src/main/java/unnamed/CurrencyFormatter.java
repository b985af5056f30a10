/*
 * Builds a new currency format on every call from the stored locale and symbol, so a currency set
 * for one call never carries into the next.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats amounts in cents as currency, in the given locale (the device's when null) and with the
 * given currency symbol (the currency's own when null).
 */
public class CurrencyFormatter {

    private final Locale mLocale;
    private final String mCurrencySymbol;

    public CurrencyFormatter(String overrideLocaleCode, String currencySymbol) {
        // forLanguageTag expects a BCP 47 tag such as en-NZ.
        mLocale = overrideLocaleCode == null ? Locale.getDefault() : Locale.forLanguageTag(overrideLocaleCode);
        mCurrencySymbol = currencySymbol;
    }

    public String format(long amountInCents) {
        return format(amountInCents, null);
    }

    public String format(long amountInCents, String currencyCode) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance(mLocale);
        if (currencyCode != null) {
            // Currency.getInstance throws IllegalArgumentException for a code it does not know.
            format.setCurrency(Currency.getInstance(currencyCode));
        }
        if (mCurrencySymbol != null) {
            DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
            symbols.setCurrencySymbol(mCurrencySymbol);
            format.setDecimalFormatSymbols(symbols);
        }
        // 1250 cents becomes 12.5 and, in an en-US locale with no symbol override, prints as
        // $12.50.
        return format.format(amountInCents / 100.0);
    }
}
