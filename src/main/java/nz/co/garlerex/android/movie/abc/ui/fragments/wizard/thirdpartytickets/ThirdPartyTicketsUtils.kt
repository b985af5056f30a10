/*
 * Builds a Ticket entity from a member-ticket validation response, reading only the first approval
 * in the response.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets

import java.util.UUID

import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse

import unnamed.Ticket

class ThirdPartyTicketsUtils {
    companion object {
        fun createTicketEntityFromResponse(result: ValidateMemberTicketResponse): Ticket {
            // getOrNull(0) stops an empty approval list from throwing. In that case the card
            // number stays null, the type code falls back to an empty string and the price falls
            // back to 0.
            val ticketCard = result.MemberTicketApprovals.getOrNull(0)?.CardNumber
            val ticketTypeCode = result.MemberTicketApprovals.getOrNull(0)?.TicketTypeCode ?: ""
            val approvedPrice = result.MemberTicketApprovals.getOrNull(0)?.ApprovedPriceInCents ?: 0
            // A new random UUID is made on each call, so two calls on the same response give
            // tickets with different object ids.
            val redemptionGuid = UUID.randomUUID().toString()
            // The constant ticketTypeCode marks the result as a third-party ticket. The response's
            // type code goes into ticketStatus, and the approved price in cents goes into
            // bookingFee.
            return Ticket(
                objectId = redemptionGuid,
                ticketStatus = ticketTypeCode,
                bookingFee = approvedPrice,
                ticketRedemptionCode = ticketCard,
                emailAddresses = "",
                ticketTypeCode = "ThirdPartyTicket"
            )
        }
    }
}
