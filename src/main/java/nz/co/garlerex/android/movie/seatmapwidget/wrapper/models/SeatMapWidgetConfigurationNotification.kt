/*
 * Holds whether a notification is shown, off by default, and an optional style string.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationNotification (
    val show: Boolean = false,
    val style: String? = null
)
