/*
 * Describes one seating area: its counts, seating flags, float position and size, and its rows.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

/**
 * Nothing here checks that rows.size equals rowCount.
 */
data class SeatMapWidgetConfigurationArea(
    val number: Int,
    val areaCategoryCode: String,
    val numberOfSeats: Int,
    val columnCount: Int,
    val description: String,
    val isAllocatedSeating: Boolean,
    val hasSofaSeatingEnabled: Boolean,
    val rowCount: Int,
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float,
    val rows: List<SeatMapWidgetConfigurationRow>
)
