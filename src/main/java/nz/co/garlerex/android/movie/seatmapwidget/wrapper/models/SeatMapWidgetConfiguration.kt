/*
 * Holds every setting for one seat map widget in a single immutable value; seat selection, layout
 * data, seats, notification and navigation must be supplied, while the screen, labels, legend and
 * friend seats may be null.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

/**
 * Data class copy() can change one setting and keep the rest; the loading indicator stays off
 * unless it is set.
 */
data class SeatMapWidgetConfiguration(
    val seatSelection: SeatMapWidgetConfigurationSeatSelection,
    val seatLayoutData: SeatMapWidgetConfigurationModel,
    val screen: SeatMapWidgetConfigurationScreen? = null,
    val seats: SeatMapWidgetConfigurationSeats,
    val rowlabels: SeatMapWidgetConfigurationRowLabels? = null,
    val areaLabels: SeatMapWidgetConfigurationAreaLabels? = null,
    val legend: SeatMapWidgetConfigurationLegend? = null,
    val notification: SeatMapWidgetConfigurationNotification,
    val navigation: SeatMapWidgetConfigurationNavigation,
    val enableLoadingIndicator: Boolean = false,
    val friendSeats: List<SeatMapWidgetConfigurationSeatPosition>? = null
)
