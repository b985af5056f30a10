/*
 * Keeps the seat list as List<Any>, so callers cast each element.
 */
package nz.co.garlerex.android.movie.abc.models

/**
 * The seats chosen for the order; null when none.
 */
class SelectedSeats {
    var selectedSeats: List<Any>? = null
}
