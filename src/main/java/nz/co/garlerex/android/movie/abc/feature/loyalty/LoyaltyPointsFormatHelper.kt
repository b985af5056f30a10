/*
 * Contract for turning loyalty points into currency and display text.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty

interface LoyaltyPointsFormatHelper {
    fun convertCurrencyValue(points: Double, multiplier: Double?): String?
    fun formatPointsValue(points: Double): String
}
