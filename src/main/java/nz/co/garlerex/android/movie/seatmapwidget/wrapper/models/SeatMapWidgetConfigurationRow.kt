/*
 * Groups one row's label and seats with the area number and row index that place it; every field
 * is required.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationRow(
    val rowLabel: String,
    val seats: List<SeatMapSeat>,
    val areaNumber: Int,
    val rowIndex: Int
)
