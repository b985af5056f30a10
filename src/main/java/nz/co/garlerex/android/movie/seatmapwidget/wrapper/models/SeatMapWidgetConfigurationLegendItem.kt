/*
 * One legend entry: whether it shows, its index and its icon.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationLegendItem(val show: Boolean? = null, val index: Int? = null, val icon: String? = null)
