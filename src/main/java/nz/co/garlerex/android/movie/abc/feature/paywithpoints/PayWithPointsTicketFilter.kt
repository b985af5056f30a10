package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.feature.ticketlist.ItemDiscount
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket
import unnamed.fod

open class PayWithPointsTicketFilter {

    /**
     * Balance from the latest filterList call, which isAffordable reads while filtering.
     */
    var maximumPoints = 0.0

    /**
     * According to the rules below, filter out tickets that can't be paid with points.
     *
     * * Only tickets that are not part of deals can be paid entirely with points.
     * * Tickets need a pay-with-points discount. This is the one that
     * gives you the price in points.
     * * The cost has to be less than or equal the available balance in the loyalty member's account.
     * * Tickets available as Loyalty Recognition are not eligible.
     *
     * @param maximumPoints the amount of points that the member currently has
     * @param tickets the list of tickets currently on the order
     * @return the list of tickets that should be available for paying with points in the UI
     */
    fun filterList(tickets: List<Ticket>, maximumPoints: Double): List<Ticket> {
        // Stored before filtering because isAffordable compares against this field, not a
        // parameter.
        this.maximumPoints = maximumPoints
        return fod.b(tickets
                .filter(this::canBePaidWithPoints))
    }

    /**
     * A ticket without a pay-with-points discount is rejected outright; otherwise all three checks
     * must pass.
     */
    private fun canBePaidWithPoints(ticket: Ticket): Boolean =
            getDiscountForPointsRedemption(ticket)?.let {
                !hasDeal(ticket) && isAffordable(it) && !isLoyaltyRecognition(ticket)
            } ?: false

    private fun hasDeal(ticket: Ticket) = !ticket.dealDefinitionId.isNullOrEmpty()

    /**
     * A cost equal to the balance is affordable, e.g. 500 points against 500.0 available.
     */
    private fun isAffordable(discount: ItemDiscount) = discount.loyaltyPointsCost <= maximumPoints

    /**
     * Excluded only when recognition-only and holding a non-empty id; a null id counts as not
     * recognition.
     */
    private fun isLoyaltyRecognition(ticket: Ticket) =
            ticket.type.isAvailableAsLoyaltyRecognitionOnly &&
                    ticket.type.loyaltyRecognitionId?.isNotEmpty() ?: false

    private fun getDiscountForPointsRedemption(ticket: Ticket): ItemDiscount? =
            ticket.type.payWithPointsDiscount
}
