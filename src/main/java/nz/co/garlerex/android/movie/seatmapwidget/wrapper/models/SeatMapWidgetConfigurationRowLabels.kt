/*
 * Optional size, margin, shape and border settings for row labels, each left null when not
 * supplied.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationRowLabels (
    val size: Int? = null,
    val margin: Int? = null,
    val shape: String? = null,
    val borderRadius: Int? = null,
    val borderWidth: Int? = null
)
