/*
 * Gives each of six seat states its own optional legend entry.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

/**
 * Each slot defaults to null, so a state that is not set carries no entry.
 */
data class SeatMapWidgetConfigurationLegendItemsList(
        val available: SeatMapWidgetConfigurationLegendItem? = null,
        val unavailable: SeatMapWidgetConfigurationLegendItem? = null,
        val selected: SeatMapWidgetConfigurationLegendItem? = null,
        val wheelchair: SeatMapWidgetConfigurationLegendItem? = null,
        val companion: SeatMapWidgetConfigurationLegendItem? = null,
        val friend: SeatMapWidgetConfigurationLegendItem? = null
)
