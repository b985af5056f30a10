/*
 * Holds one area category's allocation counts alongside the seat positions chosen in it.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationAreaCategory(
    val areaCategoryCode: String,
    val seatsToAllocate: Int,
    val seatsAllocatedCount: Int,
    val seatsNotAllocatedCount: Int,
    val selectedSeats: List<SeatMapWidgetConfigurationSeatPosition>
)
