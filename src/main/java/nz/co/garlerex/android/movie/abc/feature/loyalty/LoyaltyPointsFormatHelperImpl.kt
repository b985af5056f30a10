/*
 * Formats loyalty points for display. convertCurrencyValue prices points through a multiplier into
 * rounded cents with the payment currency symbol, and formatPointsValue prints points with the
 * loyalty-configured number of decimals.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

import unnamed.CurrencyFormatter

class LoyaltyPointsFormatHelperImpl @Inject constructor(val stringResources: StringResources,
                                                        val paymentSettings: PaymentSettings,
                                                        val loyaltySettings: LoyaltySettings) :
        LoyaltyPointsFormatHelper {

    override fun convertCurrencyValue(points: Double, multiplier: Double?): String? {
        // Double.MIN_VALUE is the smallest positive double, so a null, zero or negative multiplier
        // returns null.
        return if (multiplier != null && !(multiplier < Double.MIN_VALUE)) {
            // Negative points clamp to zero, and 150 points at 0.02 gives 150 * 0.02 * 100 = 300
            // cents.
            formatCurrency(Math.max(points, 0.0) * multiplier * 100)
        } else {
            null
        }
    }

    override fun formatPointsValue(points: Double): String {
        // The pattern adds grouping separators, so with two decimals 1234.5 prints as 1,234.50 in
        // an English locale.
        return String.format("%,." + loyaltySettings.loyaltyDisplayPoints + "f", points)
    }

    private fun formatCurrency(valueInCents: Double): String {
        // Rounded to the nearest cent, so a product such as 28.999999999999996 shows as 29 cents.
        return CurrencyFormatter(null, paymentSettings.currencySymbol).format(Math.round(valueInCents))
    }
}
