package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories;

/**
 * The loyalty data repository; this part of the app only injects it.
 */
public class LoyaltyRepository {
}
