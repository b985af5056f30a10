/*
 * Locates a seat by area number, row index and column index, with an area category code; every
 * field may be null.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationSeatPosition (
    val areaNumber: Int? = null,
    val rowIndex: Int? = null,
    val columnIndex: Int? = null,
    val areaCategoryCode: String? = null
)
