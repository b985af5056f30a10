/*
 * Groups seat size, icon, spacing, shape, border and label settings into one value.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

/**
 * Every field except showLabels defaults to null and showLabels defaults to false, so a
 * constructor call with no arguments compiles.
 */
data class SeatMapWidgetConfigurationSeats(
    val minimumSize: Int? = null,
    val iconSize: Int? = null,
    val icons: SeatMapWidgetConfigurationSeatIcons? = null,
    val margin: Int? = null,
    val shape: String? = null,
    val borderRadius: Int? = null,
    val borderWidth: Int? = null,
    val showLabels: Boolean =false

)
