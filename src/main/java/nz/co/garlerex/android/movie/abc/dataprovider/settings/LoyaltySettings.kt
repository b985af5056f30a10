/*
 * Reads loyalty flags and the points precision from VistaSettings on each access.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

/**
 * Loyalty programme settings.
 */
class LoyaltySettings {

    /**
     * Reads the same key as AppSettings.loyaltyEnabled.
     */
    val loyaltyEnabled: Boolean
        get() = VistaSettings.value("loyalty_enabled").toBoolean()

    /**
     * False when the key is missing or its value is not "true".
     */
    val showOnlyMemberTicketsWhenSignedIn: Boolean
        get() = VistaSettings.value("show_only_member_tickets_when_signed_in").toBoolean()

    /** Decimal places shown for points. */
    val loyaltyDisplayPoints: Int
        get() = VistaSettings.value("loyalty_display_points")?.toIntOrNull() ?: 0
}
