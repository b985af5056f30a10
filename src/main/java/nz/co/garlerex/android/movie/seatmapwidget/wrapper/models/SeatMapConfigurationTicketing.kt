/*
 * Ticketing options whose nullable fields default to seat-first ordering and one ticket per order;
 * passing null explicitly replaces the default.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapConfigurationTicketing(
    val isSeatFirstOrdering: Boolean? = true,
    val maximumAllowedTicketsInAnOrder: Int? = 1
)
