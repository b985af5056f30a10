/*
 * Three required colour strings for a seat's stroke, fill and icon.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationColour(
    val stroke: String,
    val fill: String,
    val iconFill: String
)
