/*
 * Builds the price label for one ticket type from the currency formatter and string resources.
 */
package nz.co.garlerex.android.movie.abc.ui.utils

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting

/**
 * The price of a ticket row in the cinema's currency; a members-only price is marked as such
 * while no member is signed in.
 */
fun formatPriceLabel(ticketType: TicketType, stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting,
                     cinemaId: String?, isMemberLoggedIn: Boolean): String? {
    // Cents are formatted in the cinema's currency; a null cinemaId is passed through to the
    // formatter.
    val price = currencyDisplayFormatting.formatCurrency(cinemaId, ticketType.priceInCents)
    // E.g. a members-only type seen by a guest gets the formatted price wrapped in the members
    // format string, while a member sees the bare price.
    return if (ticketType.isAvailableForLoyaltyMembersOnly && !isMemberLoggedIn)
        stringResources.getString(R.string.selection_ticket_members_price_format, price) else price
}
