/*
 * Groups nine seat-map rules into one value; the first four may be left out and default to null,
 * while the other five must be supplied.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapRulesListModel(
    val cannotSelectUnavailableSeats: SeatMapRuleGeneric? = null,
    val cannotExceedAllocatedSeatsForAreaCategory: SeatMapRuleGeneric? = null,
    val mustSelectAllSeatsAllocatedForOrder: SeatMapRuleGeneric? = null,
    val mustSelectAtLeastOneSeat: SeatMapRuleGeneric? = null,
    val mustFillSofaSeats: SeatMapRuleGeneric,
    val mustSelectAssociatedWheelchairSeat: SeatMapRuleGeneric,
    val cannotLeaveSingleSeatGapBetweenSelectedSeats: SeatMapRuleGeneric,
    val cannotLeaveSingleSeatGapFromUnavailableSeat: SeatMapRuleSingleSeatgapSeat,
    val cannotLeaveSingleSeatGapFromAisle: SeatMapRuleSingleSeatgapAisle
)
