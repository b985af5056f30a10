/*
 * Groups legend settings: position, per-state items and seat drawing dimensions.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

/**
 * Every field defaults to null, so any subset may be supplied.
 */
data class SeatMapWidgetConfigurationLegend(
        val position: String? = null,
        val items: SeatMapWidgetConfigurationLegendItemsList? = null,
        val seatSize: Int? = null,
        val seatIconSize: Int? = null,
        val seatShape: String? = null,
        val seatBorderRadius: Int? = null,
        val seatBorderWidth: Int? = null
)
