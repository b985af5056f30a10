/*
 * Single-seat-gap rule for seats that adds two optional flags, defaulting to null, beside the
 * enabled flag.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

class SeatMapRuleSingleSeatgapSeat(
    enabled: Boolean,
    val ignoreSelectedWheelchairSeats: Boolean? = null,
    val ignoreSelectedSofaSeats: Boolean? = null
) :
    SeatMapRuleGeneric(enabled)
