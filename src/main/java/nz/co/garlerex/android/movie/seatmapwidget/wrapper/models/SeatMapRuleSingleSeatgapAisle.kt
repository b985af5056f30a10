/*
 * Single-seat-gap rule for aisles that adds three optional flags beside the enabled flag; each
 * defaults to null, which leaves it unset rather than false.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

class SeatMapRuleSingleSeatgapAisle(
    enabled: Boolean,
    val ignoreSelectedWheelchairSeats: Boolean? = null,
    val ignoreSelectedSofaSeats: Boolean? = null,
    val allowWhenAllSeatsBetweenTheSeatGapAndAnUnavailableSeatAreSelected: Boolean? = null
) :
    SeatMapRuleGeneric(enabled)
