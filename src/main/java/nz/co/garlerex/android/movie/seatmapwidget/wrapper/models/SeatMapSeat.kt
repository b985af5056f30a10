/*
 * Holds one seat's row and seat labels, area category, integer availability and type codes, its
 * position and the positions grouped with it.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapSeat(
    val rowLabel: String,
    val seatLabel: String,
    val areaCategoryCode: String,
    val availability: Int,
    val type: Int,
    val position: SeatMapWidgetConfigurationSeatPosition,
    val seatsInGroup: List<SeatMapWidgetConfigurationSeatPosition>
)
