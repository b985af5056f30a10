/*
 * Labels that name a seat by its row and seat position.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapManualSeatPosition(
    val rowLabel: String,
    val seatLabel: String
)
