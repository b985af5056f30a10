/*
 * Wraps the seat selection rules in one required, non-null field.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationSeatSelection (
    val rules: SeatMapRulesListModel
)
