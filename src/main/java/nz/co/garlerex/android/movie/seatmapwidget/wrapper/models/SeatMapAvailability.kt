/*
 * Seat states, each paired with a fixed integer raw value from 0 to 2.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

enum class SeatMapAvailability(val rawValue: Int) {
    Available(0),
    Sold(1),
    Selected(2)
}
