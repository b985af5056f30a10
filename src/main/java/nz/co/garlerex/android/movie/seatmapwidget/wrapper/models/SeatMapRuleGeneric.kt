/*
 * Open base for seat map rules, holding only the enabled flag that subclasses pass through.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

open class SeatMapRuleGeneric(val enabled: Boolean)
