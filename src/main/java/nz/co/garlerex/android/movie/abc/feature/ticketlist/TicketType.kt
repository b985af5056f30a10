/*
 * Describes a sellable ticket type, with a default for every field, so constructing one with no
 * arguments gives a blank NORMAL type at zero price with no loyalty or membership data.
 * PackageContent lists the child tickets of a package type. isRedemptionTicket is the only field
 * that can change after construction.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import unnamed.TicketCategory

/**
 * A ticket type sold for a session: its price, category and loyalty or membership limits. Read
 * from the data API as it is.
 */
class TicketType(
    val ticketTypeCode: String = "",
    val areaCategoryCode: String = "",
    val description: String = "",
    val priceInCents: Long = 0,
    val displayOrder: Int = 0,
    val quantityAvailablePerOrder: Int = 0,
    val ticketCategory: TicketCategory = TicketCategory.NORMAL,
    var isRedemptionTicket: Boolean = false,
    val isPackageTicket: Boolean = false,
    val packageContent: PackageContent? = null,
    val showToNonMembers: Boolean = false,
    val isAvailableForLoyaltyMembersOnly: Boolean = false,
    val isAvailableAsLoyaltyRecognitionOnly: Boolean = false,
    val isThirdPartyMemberTicket: Boolean? = null,
    val thirdPartyMembershipName: String = "",
    val loyaltyBalanceTypeId: String? = null,
    val loyaltyPointsCost: Double? = null,
    val loyaltyQuantityAvailable: Int? = null,
    val loyaltyRecognitionId: String? = null,
    val bookingFeeOverridePriceCents: Int? = null,
    val optionalBarcode: String? = null
) {
    companion object {
        /**
         * Returns a fresh all-defaults instance on each call. TicketType is a plain class, so two
         * such instances are not equal to each other.
         */
        fun createEmptyTicketType(): TicketType = TicketType()
    }
}

/** The tickets a package ticket type is made of. */
class PackageContent(val tickets: List<ChildTicket>? = null)
