/*
 * Marks a pay-with-points failure of unknown kind, passing null to its base exception.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

class PayWihtPointsUnknownError : PayWithPointsException(null)
