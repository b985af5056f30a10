/*
 * Lists six seat types, each paired with a distinct integer rawValue from 0 to 5.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

enum class SeatMapType(val rawValue: Int) {
    Normal(0), Wheelchair(1), Companion(2), SofaLeft(3), SofaMiddle(4), SofaRight(5)

}
