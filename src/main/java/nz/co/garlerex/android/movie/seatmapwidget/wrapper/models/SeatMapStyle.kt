/*
 * Offers two seat-map styles, Light and Dark.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

enum class SeatMapStyle {
    Light, Dark
}
