package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket

/**
 * This class is used for representing tickets in the pay with points screen.
 * @param itemNotes this parameter is used to put notes on a ticket on the items list. It defaults to null.
 * @param hasBeenAlreadySubmitted this property should be true if the item was already in the order before going into the pay with points screen.
 * @param ticketToBePaidWithPoints this property should be true if the ticket has been paid fully with points, regardless if it was before or after going to the pay with points screen.
 */
class PayWithPointsTicketItem(
        var itemName: String,
        var regularPrice: String,
        var pointsCost: String,
        var ticket: Ticket,
        val hasBeenAlreadySubmitted: Boolean,
        val ticketToBePaidWithPoints: Boolean,
        var itemNotes: String? = null
) : PayWithPointsItem() {
    override fun select(orderState: OrderState): Boolean {
        ticket.toBeFullyPaidWithPoints = true
        orderState.calculateOrderTotal()
        return true
    }

    override fun deselect(orderState: OrderState) {
        ticket.toBeFullyPaidWithPoints = false
        orderState.calculateOrderTotal()
    }

    /**
     * Submitted items lock regardless of balance. Otherwise balance is checked before the
     * allowance limit, and selection happens only when both pass.
     */
    fun evaluateItemStatus(pointsBalance: Double, ticketsAvailableWithPoints: List<PayWithPointsTicketItem>) {
        if (hasBeenAlreadySubmitted) {
            this.lock()
        } else {
            // No points discount means zero cost, so the balance check never disables such a
            // ticket.
            val pointsCost = ticket.type.payWithPointsDiscount?.loyaltyPointsCost ?: 0.0

            when {
                pointsCost > pointsBalance -> this.disable(PayWithPointsItemDisabledReason.INSUFFICIENT_BALANCE)
                this.hasReachedAllowanceLimit(ticketsAvailableWithPoints) -> this.disable(PayWithPointsItemDisabledReason.MAX_QTY_REACHED)
                ticketToBePaidWithPoints -> this.select()
                // An item already marked for points payment is left unchanged.
                !this.isToBePaidWithPoints -> this.enable()
            }
        }
    }

    private fun hasReachedAllowanceLimit(ticketsAvailableWithPoints: List<PayWithPointsTicketItem>): Boolean {
        val areAllowedTickets =
                ticketsAvailableWithPoints.filter {
                    it !== this && it.ticket.type.ticketTypeCode == ticket.type.ticketTypeCode && it.isToBePaidWithPoints
                }
        // Counts the other selected items of the same ticket type, so a selected item does not
        // count itself. A missing discount makes the limit 0, so the limit is always reached.
        return areAllowedTickets.size >= (ticket.type.payWithPointsDiscount?.maxAvailable ?: 0)
    }
}
