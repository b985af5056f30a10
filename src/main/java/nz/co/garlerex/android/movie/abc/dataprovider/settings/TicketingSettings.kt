/*
 * Reads the ticket limit and the third-party card flag from VistaSettings on each access.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

/**
 * Ticket selection limits and third-party member cards.
 */
class TicketingSettings {

    /** Negative: no limit. */
    val maxTicketsAllowed: Int
        get() = VistaSettings.value("max_tickets_allowed")?.toIntOrNull() ?: -1

    /**
     * True only when the value is "true" in any case, so a missing key returns false.
     */
    fun shouldDisableRememberThirdPartyTicketCardNumbers(): Boolean =
        VistaSettings.value("disable_remember_third_party_card_numbers").toBoolean()
}
