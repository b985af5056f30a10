/*
 * Turns amounts in cents into display strings, using a cinema's currency code when a cinema is
 * given and the formatter's default otherwise. Every constructor funnels into the three-argument
 * one, which builds the formatter from an optional locale override and a currency symbol. The
 * shorter constructors take the symbol from payment settings or as an argument, and they take the
 * cinema service from its shared instance.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaServiceInstance;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import unnamed.CurrencyFormatter;
import com.google.inject.Inject;

public class CurrencyDisplayFormatting {

    private final CurrencyFormatter mCurrencyFormatting;
    private final CinemaService mCinemaService;

    @Inject
    public CurrencyDisplayFormatting(PaymentSettings paymentSettings) {
        // Injected path: there is no locale override, so the formatter is built with a null locale
        // code.
        this(paymentSettings,null);
    }

    public CurrencyDisplayFormatting(PaymentSettings paymentSettings, final String overrideLocaleCode) {
        this(
                overrideLocaleCode,
                paymentSettings.getCurrencySymbol(),
                CinemaServiceInstance.get());
    }

    public CurrencyDisplayFormatting(String overrideLocaleCode, String currencySymbol, CinemaService cinemaService) {
        this.mCurrencyFormatting = new CurrencyFormatter(overrideLocaleCode, currencySymbol);
        this.mCinemaService = cinemaService;
    }

    public CurrencyDisplayFormatting(final String currencySymbol) {
        this(
                null,
                currencySymbol,
                CinemaServiceInstance.get());
    }

    /**
     * Formats the currency for a cinema, if known. This method is deprecated. Rather
     * invoke {@link #formatCurrencyForCinema(Cinema, long)} directly
     * @param cinemaId The cinema if known
     * @param amountInCents Amount in cents
     * @return Formatted currency
     */
    @Deprecated
    public String formatCurrency(final @Nullable String cinemaId, final long amountInCents) {

        // A null id skips the lookup and formats without a cinema. Otherwise the cinema is fetched
        // synchronously, so this call waits on the service.
        return formatCurrencyForCinema(
                cinemaId == null ? null : mCinemaService.getCinemaForIdSync(cinemaId),
                amountInCents);
    }

    @NonNull
    public String formatCurrencyForCinema(final @Nullable Cinema cinema, final long amountInCents) {
        // With a cinema, its currency code is passed to the formatter; without one, only the
        // amount is passed.
        return cinema == null ?
                mCurrencyFormatting.format(amountInCents) : mCurrencyFormatting.format(amountInCents, cinema.getCurrencyCode());
    }
}
