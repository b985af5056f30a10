/*
 * Optional screen height, margin and bevel offset, each null unless set.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationScreen (
    val height: Int? = null,
    val margin: Int? = null,
    val bevelOffset: Int? = null
)
