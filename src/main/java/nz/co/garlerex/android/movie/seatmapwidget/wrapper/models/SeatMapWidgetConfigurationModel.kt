/*
 * Top-level seat map configuration: boundary and screen positions as floats, plus area categories
 * and areas.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

/**
 * Both lists default to null rather than to empty lists.
 */
data class SeatMapWidgetConfigurationModel(
    val boundaryRight: Float? = null,
    val boundaryLeft: Float? = null,
    val boundaryTop: Float? = null,
    val screenStart: Float? = null,
    val screenWidth: Float? = null,
    val areaCategories: List<SeatMapWidgetConfigurationAreaCategory>? = null,
    val areas: List<SeatMapWidgetConfigurationArea>? = null
)
