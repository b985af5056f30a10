/*
 * Optional display strings for the screen label and one legend label for each of the six seat
 * states in the colours model, each null by default.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationDisplayText(
    val screenLabel: String? = null,
    val legendItemAvailableLabel: String? = null,
    val legendItemUnavailableLabel: String? = null,
    val legendItemSelectedLabel: String? = null,
    val legendItemWheelchairLabel: String? = null,
    val legendItemCompanionLabel: String? = null,
    val legendItemFriendLabel: String? = null
)
