/*
 * Bundles the configuration, optional display text, style, seat colours and optional ticketing
 * settings into one value.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

/**
 * Only ticketing has a default, so callers must pass displayText explicitly, even when it is null.
 */
data class SeatMapWidgetStartup(
    val config: SeatMapWidgetConfiguration,
    val displayText: SeatMapWidgetConfigurationDisplayText?,
    val styleName: SeatMapStyle,
    val seatColors: SeatMapWidgetConfigurationColors,
    val ticketing: SeatMapConfigurationTicketing? = null
)
