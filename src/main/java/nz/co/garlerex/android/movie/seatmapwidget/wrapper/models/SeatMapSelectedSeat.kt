/*
 * Identifies a selected seat by its area number, row index and column index.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapSelectedSeat(
    val areaNumber: Int,
    val rowIndex: Int,
    val columnIndex: Int
)
