/*
 * Reads the currency symbol and the order hold time from VistaSettings on each access; a missing
 * or non-numeric timeout falls back to 600 seconds.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

/**
 * Payment settings.
 */
class PaymentSettings {

    val currencySymbol: String?
        get() = VistaSettings.value("currency_symbol")

    /** How long an order is held, from the start of ticket selection. */
    val orderTimeoutSeconds: Int
        get() = VistaSettings.value("order_timeout_seconds")?.toIntOrNull() ?: 600
}
