/*
 * Optional area-label settings: a show flag and a margin, each null by default.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationAreaLabels(
    val show: Boolean? = null,
    val margin: Int? = null
)
