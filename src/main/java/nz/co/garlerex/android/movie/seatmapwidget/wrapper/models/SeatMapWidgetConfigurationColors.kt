/*
 * Groups optional colour sets for six seat states, each null by default.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationColors(
    val available: SeatMapWidgetConfigurationColour? = null,
    val unavailable: SeatMapWidgetConfigurationColour? = null,
    val selected: SeatMapWidgetConfigurationColour? = null,
    val friend: SeatMapWidgetConfigurationColour? = null,
    val companion: SeatMapWidgetConfigurationColour? = null,
    val wheelchair: SeatMapWidgetConfigurationColour? = null,
)
