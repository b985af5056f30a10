/*
 * Reads ticket and loyalty rules from VistaSettings on each access, so no value is cached here.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

/**
 * App-wide settings that the ticket rules read.
 */
class AppSettings {

    /** Negative: no limit. */
    val maxTicketsAllowed: Int
        get() = VistaSettings.value("max_tickets_allowed")?.toIntOrNull() ?: -1

    /**
     * True only when the value is "true", ignoring case; a missing key gives false.
     */
    val allowLoyaltyPurchasesOnly: Boolean
        get() = VistaSettings.value("allow_loyalty_purchases_only").toBoolean()

    val loyaltyEnabled: Boolean
        get() = VistaSettings.value("loyalty_enabled").toBoolean()
}
