/*
 * Holds a smart modifier's id, description and price in cents as an immutable value.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers

data class ConcessionSmartModifier(val id: String, val description: String, val priceInCents: Int)
