/*
 * Seven optional icon strings, one for each seat kind: normal, wheelchair, companion, the left,
 * middle and right sofa parts, and friend; each is null unless set.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationSeatIcons (
    val normal: String? = null,
    val wheelchair: String? = null,
    val companion: String? = null,
    val sofaLeft: String? = null,
    val sofaMiddle: String? = null,
    val sofaRight: String? = null,
    val friend: String? = null
)
