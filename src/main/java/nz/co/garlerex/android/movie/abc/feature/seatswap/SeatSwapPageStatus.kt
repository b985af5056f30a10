/*
 * Lists the three states a seat swap page can be in: loading, retry and idle.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap

enum class SeatSwapPageStatus {
    LOADING,
    RETRY,
    IDLE
}
