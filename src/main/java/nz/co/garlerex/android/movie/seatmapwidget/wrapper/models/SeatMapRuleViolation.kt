package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

/**
 * Data class: equality compares category, rule name and message.
 */
data class SeatMapRuleViolation(
    /** The type of rule violated */
    val category: String,

    /** The name of the violated rule */
    val ruleName: String,

    /** The localised error message */
    val errorMessage: String
)
